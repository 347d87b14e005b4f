package com.pelvavan.extensions.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * This is the broadcast receiver that is called when messages are received
 * from GCM. It uses custom GCMIntentService that handles the incoming 
 * messages.
 */
public class FPGBroadcastReceiver extends GCMBroadcastReceiver
{

	@Override
	protected String getGCMIntentServiceClassName(Context context) 
	{
		// Must stay the fully qualified name of GCMIntentService, or incoming GCM messages reach
		// no handler.
		return "com.pelvavan.extensions.gcm.GCMIntentService";
	}
	
}
