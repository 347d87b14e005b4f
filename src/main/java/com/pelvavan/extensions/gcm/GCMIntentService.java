package com.pelvavan.extensions.gcm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.PetsExtension;
import com.pelvavan.extensions.activities.PushHandlerActivity;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The intent service that handles all messages. This manages all callbacks
 * from GCM and sends events to ActionScript or creates notifications (if 
 * the app isn't open). Registration, unregistration, error and message
 * messages and callbacks are handled.
 */
public class GCMIntentService extends GCMBaseIntentService
{
	/**
	 * Static and bumped after every notify, so each push gets its own notification id and earlier
	 * ones stay on screen instead of being replaced.
	 */
	private static int _notificationID = 0;
	
	public GCMIntentService()
	{
		super(Constants.GCM_ID);
	}
	
	/**
	 * This generates a notification that opens PushHandlerActivity with
	 * the message as its payload, which then opens the launch activity.
	 * 
	 * @param context The application/service context
	 * @param alert The alert to be displayed
	 * @param payload The message string for gcm "check"
	 */
	private void generateNotification(Context context, String alert, String payload)
	{
		// Messages without an "alert" extra show no notification.
		if (alert != null)
		{
			try
			{
				PackageManager pm = context.getPackageManager();
				Intent intent = new Intent(context, PushHandlerActivity.class).putExtra(Constants.EXTRA_PAYLOAD, payload);

				//set up application name
				CharSequence appName = "";
				// The default icon and empty name remain if the package lookup fails.
				int icon = android.R.drawable.sym_def_app_icon;
		    	try 
		    	{
		    	    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
		    	    appName = pm.getApplicationLabel(ai);
		    	    icon = ai.icon;
		    	} catch (final PackageManager.NameNotFoundException e) {}
				
				//create application pending intent
				PendingIntent pi = PendingIntent.getActivity(
						context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				// Notification.Builder exists only from API 11, so older devices take the
				// constructor-based path.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
				{
					showNotificationSDKLessThan11(context, pi, icon, appName, alert);
				}
				else
				{
					showNotificationSDK11OrHigher(context, pi, icon, appName, alert);
				}
			}
			catch(Exception e)
			{
				Logger.debug("Exception: " + e.toString());
			}
		}
	}
	
	@SuppressLint("NewApi")
	private Notification runBuilder(Notification.Builder nb)
	{
		Notification notification = null;
		// build() exists only from API 16; getNotification produces the notification on earlier
		// levels.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			notification = nb.getNotification();
		}
		else
		{
			notification = nb.build();
		}
		return notification;
	}
	
	@TargetApi(11)
	private void showNotificationSDK11OrHigher
		(Context context, PendingIntent pi, int icon, CharSequence appName, CharSequence alert)
	{
		NotificationManager nm = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification = runBuilder(new Notification.Builder(context)
										.setSmallIcon(icon)
										.setTicker(alert)
										.setWhen(System.currentTimeMillis())
										.setContentTitle(appName)
										.setContentText(alert)
										.setContentIntent(pi));
		// Auto-cancel removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		nm.notify(_notificationID, notification);
		
		_notificationID += 1;
	}
	
	@TargetApi(8)
	private void showNotificationSDKLessThan11
		(Context context, PendingIntent pi, int icon, CharSequence appName, CharSequence alert)
	{
		NotificationManager nm =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		//api level <= 10 (Android 2.3 and lower); the compat builder sets the text and intent there
		Notification notification = new NotificationCompat.Builder(context)
										.setSmallIcon(icon)
										.setTicker(alert)
										.setWhen(System.currentTimeMillis())
										.setContentTitle(appName)
										.setContentText(alert)
										.setContentIntent(pi)
										.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		nm.notify(_notificationID, notification);
		
		_notificationID += 1;
	}

	@Override
	protected void onDeletedMessages(Context context, int total) 
	{
		Logger.debug("Received deleted messages notification");
	}

	@Override
	public void onError(Context context, String errorId) 
	{
		Logger.debug("Received error: " + errorId);
	}

	/**
	 *  This is used to receive messages.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) 
	{
		Logger.debug("Received message");
		
		String alert = intent.getExtras().getString(Constants.EXTRA_ALERT);
		String rawMessage = intent.getExtras().getString(Constants.EXTRA_MESSAGE);
		String messageString = null;
		
		try
		{
			//always put the alert in, as in iOS, then add each key=value
			//separated by a colon
			//this is for SDK compatibility
			StringBuilder msg = new StringBuilder();
			// Format is "alert=<text>:" then each key=value pair and an ingame flag, e.g.
			// alert=Hi:level=3:ingame=true. Key order follows JSONObject iteration.
			msg.append("alert=" + alert + ":");
			
			if (rawMessage != null)
			{
				Logger.debug("Building JSON");
				
				// "message" must be a JSON object string; a parse failure lands in the catch
				// below, so nothing is dispatched or shown.
				JSONObject jObject = new JSONObject(rawMessage);
				Iterator<?> i = jObject.keys();
				
				while (i.hasNext())
				{
					String key = "" + i.next();
					String value = jObject.getString(key);
					msg.append(key + "=" + value + ":");
				}
			}
			
			// The notification path shows only the alert text.
			if (PetsExtension.active)
			{
				//message comes in, game is active so generate an event
				messageString = msg.append("ingame=true").toString();
				
				Logger.debug("Sending message in-game");
				
				PetsExtension.context.dispatchStatusEventAsync(
						Constants.NOTIFICATION, messageString);
			}
			else
			{
				//message comes in, game is not active, so generate a notification
				messageString = msg.append("ingame=false").toString();
				
				Logger.debug("Sending message out of game");
				
				generateNotification(context, alert, messageString);
			}	
		}
		catch(Exception e)
		{
			Logger.debug("Exception: " + e.toString());
		}

	}
	
	@Override
	protected boolean onRecoverableError(Context context, String errorId)
	{
		Logger.debug("Received recoverable error: " + errorId);
		// The base class decides whether registration is retried.
		return super.onRecoverableError(context, errorId);
	}

	@Override
	protected void onRegistered(Context context, String regId) 
	{
		Logger.debug("Device registered: regId = " + regId);
		//set the token; setToken also sends the event if the token changed
		GCMController.getInstance().setToken(context, regId);
	}

	@Override
	protected void onUnregistered(Context context, String regId) 
	{
		Logger.debug("Device unregistered");
		
		// The null token is passed on only while the library marks the device registered on the
		// server, which register sets for existing tokens.
		if (GCMRegistrar.isRegisteredOnServer(context)) 
		{
			GCMController.getInstance().setToken(context, null);
		} 
		else 
		{
			Logger.debug("Ignoring unregister callback");
		}
	}

}
