package com.pelvavan.extensions.gcm;

import android.content.Context;

import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.PetsExtension;
import com.pelvavan.extensions.activities.PushHandlerActivity;
import com.pelvavan.extensions.storage.Storage;
import com.google.android.gcm.GCMRegistrar;

/**
 * The controller class for GCM. It is a singleton.
 */
public class GCMController 
{

	/**
	 * One shared instance, so the token set by GCMIntentService through getInstance is the one
	 * getToken returns.
	 */
	private static GCMController _instance = null;
	private String _token = null;
	
	/**
	 * Getter for singleton instance.
	 * 
	 * @return single instance
	 */
	public static GCMController getInstance()
	{
		if (_instance == null)
		{
			_instance = new GCMController();
		}
		return _instance;
	}
	
	/**
	 * This method specifically checks for notifications and sends them over
	 * to the ActionScript. This is done regardless of whether or not there are
	 * notifications. The message variable is the string of notification data.
	 */
	public void checkNotifications()
	{
		// Always dispatches, sending an empty string when nothing is pending; clearing afterwards
		// means a message is reported by one check only.
		Logger.debug("Checking notifications");
		//send event with message data
		PetsExtension.context.dispatchStatusEventAsync(Constants.NOTIFICATION,
				PushHandlerActivity.currentMessage!=null?PushHandlerActivity.currentMessage:"");
		//clear message for next check
		PushHandlerActivity.currentMessage = null;
	}
	
	/**
	 * Call this to get the token associated with this device.
	 * 
	 * @return String representing the token or "yougoofedandroidstyle" if there is none
	 */
	public String getToken()
	{
		//I know this is weird, but something goofed Android style
		//will be returned if the token is actually null. 
		return _token!=null?_token:"yougoofedandroidstyle"; 
	}
	
	/**
	 * Used to register this device for push notifications via GCM. This
	 * uses the defined project id.
	 * 
	 * @param context The application context
	 */
	public void register(Context context) 
	{
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(context);

		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(context);

		//get the token if it's being generated
		_token = GCMRegistrar.getRegistrationId(context);
		
		Logger.debug("token from getRegistrationId = " + _token);
		
		// An empty id means the device has no registration yet; the token then arrives later
		// through onRegistered and setToken.
		if (_token.equals("")) 
		{
			// Registers the application with GCM.
			GCMRegistrar.register(context, Constants.GCM_ID);
		} 
		else 
		{
			// Device is already registered on GCM, check server.
			GCMRegistrar.setRegisteredOnServer(context, true);
			//since the device already has the token set up the event
			PetsExtension.context.dispatchStatusEventAsync(Constants.PUSHTOKEN,
					_token!=null?_token:"");
		}
	}
	
	/**
	 * This is set either from the registration or unregistration processes
	 * in the intent service.
	 * 
	 * @param context - the application context (generally)
	 * @param token - the token or null
	 */
	public void setToken(Context context, String token)
	{
		_token = token;
		
		// A null token, from unregistration, only clears the in-memory value; the stored token is
		// kept and no event is sent.
		if (_token != null)
		{

			// Compared against the last stored token so the event fires only on the first
			// registration or when the token changes.
			String st = Storage.getString(context, "android_push_token");
			
			//the token is not null, this means the device was successfully
			//registered for push notifications
			//we use this to keep track of the token so we don't lose it without knowing
			//it, and we do it so AS can always get it
			if (st == null || !_token.equals(st))
			{
				Logger.debug("Device has new token");
				
				//set it up if this is the first or it has changed
				Storage.setString(context, "android_push_token", _token);
				
				//send the push token to the extension context
				if (PetsExtension.context != null)
				{
					// The event needs a live extension context; the token is stored even when
					// there is none.
					PetsExtension.context.dispatchStatusEventAsync(Constants.PUSHTOKEN, 
						_token!=null?_token:"");
				}
			}
		}
	}
	
	/**
	 * Call this method to unregister the device.
	 * 
	 * @param context The application context
	 */
	public void unregister(Context context)
	{
		GCMRegistrar.unregister(context);
		// Only the stored token is blanked here; _token changes only if the unregister callback
		// later passes null to setToken.
		Storage.setString(context, "android_push_token", "");
	}
	
}
