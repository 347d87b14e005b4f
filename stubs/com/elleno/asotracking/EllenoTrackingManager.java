package com.elleno.asotracking;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Elleno tracking SDK, with no network: it keeps the client id and the tracking
 * flag, and logs each event it would upload.
 */
public class EllenoTrackingManager
{
	private static final String TAG = "EllenoTracking";
	private static String _clientId = null;
	private static boolean _trackingEnabled = true;

	public static void initialize(Application application)
	{
		Log.i(TAG, "Initialized for " + application.getPackageName());
	}

	private static void upload(String event)
	{
		Log.i(TAG, "Upload " + event + " client " + _clientId);
	}

	public static void uploadRegistrationEvent(Context context, String eventName)
	{
		upload("registration " + eventName);
	}

	public static void uploadPurchaseEvent(Context context, String productId, Double price, String currency)
	{
		upload("purchase " + productId + " " + price + " " + currency);
	}

	public static void uploadCustomEvent(Context context)
	{
		upload("custom");
	}

	public static void setClientId(Context context, String clientId)
	{
		_clientId = clientId;
	}

	public static void setAppTrackingEnabled(Context context, boolean enabled)
	{
		_trackingEnabled = enabled;
	}

	public static boolean isAppTrackingEnabled()
	{
		return _trackingEnabled;
	}
}
