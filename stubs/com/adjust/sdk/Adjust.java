package com.adjust.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Adjust attribution SDK, with no network: what it would send is logged and
 * answered to the finished listener.
 */
public class Adjust
{
	private static final String TAG = "Adjust";
	private static String _appToken = null;
	private static OnFinishedListener _listener = null;

	public static void appDidLaunch(Activity activity, String appToken, String environment, String logLevel,
			boolean eventBuffering)
	{
		_appToken = appToken;
		Log.i(TAG, "Launched " + appToken + " in " + environment);
	}

	public static void setOnFinishedListener(OnFinishedListener listener)
	{
		_listener = listener;
	}

	private static void track(ResponseData responseData)
	{
		Log.i(TAG, "Tracked for " + _appToken + ": " + responseData.toDic());
		if (_listener != null)
		{
			_listener.onFinishedTracking(responseData);
		}
	}

	public static void trackEvent(String eventToken)
	{
		track(new ResponseData("event", "eventToken", eventToken));
	}

	public static void trackRevenue(double amountInCents)
	{
		track(new ResponseData("revenue", "amount", String.valueOf(amountInCents)));
	}

	/**
	 * onPause and onResume do nothing here, unlike the Adjust SDK, which uses them to end and
	 * start tracked sessions.
	 */
	public static void onPause()
	{
	}

	public static void onResume(Activity activity)
	{
	}
}
