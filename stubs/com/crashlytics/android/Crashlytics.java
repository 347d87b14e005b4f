package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporter, with no network: the user id it would report is
 * logged, and crash() throws, as a forced crash does.
 */
public class Crashlytics
{
	private static Crashlytics _instance = null;

	public Crashlytics()
	{
		_instance = this;
	}

	public static Crashlytics getInstance()
	{
		return _instance;
	}

	public static void setUserIdentifier(String identifier)
	{
		Log.i("Crashlytics", "User identifier " + identifier);
	}

	public void crash()
	{
		throw new RuntimeException("This is a crash");
	}
}
