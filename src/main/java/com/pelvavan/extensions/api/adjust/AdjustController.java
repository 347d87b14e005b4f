/*
 * Wraps the Adjust SDK in a singleton that is created on the first getInstance call. init starts
 * Adjust, registers this object for responses and sets the initialized flag. Until then,
 * trackEvent, trackRevenue, pause and resume do nothing. Tracking responses arrive through
 * onFinishedTracking and are only logged.
 */
package com.pelvavan.extensions.api.adjust;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnFinishedListener;
import com.adjust.sdk.ResponseData;
import com.pelvavan.extensions.Logger;

import java.util.Map;

import org.json.JSONObject;

public class AdjustController  implements OnFinishedListener {
	private static AdjustController _instance = null;
	private boolean _init = false;
	public static AdjustController getInstance() {
		if (_instance == null) {
			_instance = new AdjustController();
		}
		return _instance;
	}
	
	/**
	 * A debugging value of true selects the sandbox environment with verbose logging, and false
	 * selects production with info logging. _init is set before the resume call because resume
	 * skips its work while _init is false.
	 */
	public void init(Activity activity, String token, boolean debugging, String apiURLPrefix) {
		String environment = debugging ? "sandbox" : "production";
		String logLevel = debugging ? "verbose" : "info" ;
		Adjust.appDidLaunch(activity, token, environment, logLevel, false);
		Adjust.setOnFinishedListener(this);
		_init = true;
		Logger.debug("Adjust init");
		resume(activity);
	}
	
	public void trackEvent(String token) {
		if (_init) {
			Adjust.trackEvent(token);
			Logger.debug("Adjust track event: " + token);
		}
	}
	
	public void trackRevenue(double revenue) {
		if (_init) {
			Adjust.trackRevenue(revenue);
			Logger.debug("Adjust track revenue: " + revenue);
		}
	}
	
	public void pause() {
		if (_init) {
			Adjust.onPause();
			Logger.debug("Adjust pause");
		}
	}
	
	public void resume(Activity activity) {
		if (_init) {
			Adjust.onResume(activity);
			Logger.debug("Adjust resume");
		}
	}
	
    @Override
    public void onFinishedTracking(ResponseData responseData) {
    	
    	// The response map is turned into a JSONObject only to format the log line.
    	Map<String, String> data = responseData.toDic();
        JSONObject json = new JSONObject(data);
    	Logger.debug("Adjust response: " + json.toString());
    }

}
