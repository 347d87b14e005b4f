/*
 * Answers register and unregister with broadcasts that GCMBaseIntentService handles.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Google Cloud Messaging client library and its push service. The registration id
 * and the registered-on-server flag are kept in preferences; the push service's answers come back
 * to the app as REGISTRATION broadcasts.
 */
public final class GCMRegistrar
{
	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	private static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	private static Intent toApp(Context context, String action)
	{
		return new Intent(action).setPackage(context.getPackageName()).addCategory(context.getPackageName());
	}

	/**
	 * Empty here, while the library throws if the device cannot use GCM.
	 */
	public static void checkDevice(Context context)
	{
	}

	public static void checkManifest(Context context)
	{
		for (String action : new String[] { REGISTRATION, RECEIVE })
		{
			if (context.getPackageManager().queryBroadcastReceivers(toApp(context, action), 0).isEmpty())
			{
				throw new IllegalStateException("No receiver for action " + action);
			}
		}
	}

	public static String getRegistrationId(Context context)
	{
		return getPreferences(context).getString("regId", "");
	}

	static void setRegistrationId(Context context, String regId)
	{
		getPreferences(context).edit().putString("regId", regId).commit();
	}

	public static boolean isRegisteredOnServer(Context context)
	{
		return getPreferences(context).getBoolean("onServer", false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag)
	{
		getPreferences(context).edit().putBoolean("onServer", flag).commit();
	}

	public static void register(Context context, String... senderIds)
	{
		// Ignores the sender ids and answers at once with a random UUID, unlike the push service.
		context.sendBroadcast(toApp(context, REGISTRATION).putExtra("registration_id", UUID.randomUUID().toString()));
	}

	public static void unregister(Context context)
	{
		context.sendBroadcast(toApp(context, REGISTRATION).putExtra("unregistered", context.getPackageName()));
	}
}
