/*
 * Writes debug, info and warning lines to the Android log under Constants.TAG, and writes nothing
 * at all while PetsExtension.release is true.
 */
package com.pelvavan.extensions;

import android.util.Log;

public class  Logger
{
	public static void debug(String s)
	{
		if (PetsExtension.release)
			return;
		
		Log.d(Constants.TAG, s);
	}
	
	public static void info(String s)
	{
		if (PetsExtension.release)
			return;
		
		Log.i(Constants.TAG, s);
	}
	
	public static void warn(String s)
	{
		if (PetsExtension.release)
			return;
		
		Log.w(Constants.TAG, s);
	}
}
