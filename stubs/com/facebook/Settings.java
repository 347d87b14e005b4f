package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's settings, with no network: the install it would publish is
 * logged.
 */
public final class Settings
{
	public static void publishInstallAsync(Context context, String applicationId)
	{
		Log.i("Facebook", "Install of " + context.getPackageName() + " for " + applicationId);
	}
}
