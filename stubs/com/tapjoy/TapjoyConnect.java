package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK, with no network: what it would send is logged, and the offer wall
 * shows at once.
 */
public class TapjoyConnect
{
	private static final String TAG = "Tapjoy";
	private static TapjoyConnect _instance = null;
	private final String _appID;

	private TapjoyConnect(String appID)
	{
		_appID = appID;
	}

	public static void requestTapjoyConnect(Context context, String appID, String secretKey,
			Hashtable<String, Object> flags)
	{
		_instance = new TapjoyConnect(appID);
		Log.i(TAG, "Connect " + appID + " with " + flags);
	}

	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return _instance;
	}

	public void appPause()
	{
	}

	public void appResume()
	{
	}

	public void actionComplete(String actionID)
	{
		Log.i(TAG, "Action complete for " + _appID + ": " + actionID);
	}

	public void showOffers(TapjoyOffersNotifier notifier)
	{
		Log.i(TAG, "Offers shown");
		notifier.getOffersResponse();
	}
}
