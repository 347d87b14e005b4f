package com.pelvavan.extensions.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.PetsExtension;
import com.pelvavan.extensions.activities.PushHandlerActivity;

/**
 * Receives the local notification broadcasts scheduled through the AlarmManager.
 * <p>
 * When the game is not active, a notification is shown that opens the
 * PushHandlerActivity with the notification data. When the game is active,
 * nothing is shown.
 */
public class NotificationReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Alarms firing while the game is active are dropped, not queued for later.
		if(PetsExtension.active)
		{
			//the game is active, so no notification is shown
			Logger.debug("In game for notification");
		}
		else
		{
			// Key must match the one Notifications.createIntent uses for the same bundle.
			Bundle b = intent.getBundleExtra(Constants.EXTRA_PAYLOAD_BUNDLE);
			
			if (b == null)
			{
				Logger.debug("No bundle for notification");
				return;
			}

			try
			{
				Intent resultIntent = new Intent(context, PushHandlerActivity.class);
			    resultIntent.putExtra(Constants.EXTRA_PAYLOAD_BUNDLE, b);
				
			    // Request code 0 with FLAG_UPDATE_CURRENT makes every local notification share one
			    // PendingIntent; the newest bundle replaces the extras of any earlier one still
			    // shown.
			    PendingIntent resultPendingIntent =
			        TaskStackBuilder.create(context)
			        // Add the intent, which inflates the back stack
			        .addParentStack(PushHandlerActivity.class)
			        .addNextIntent(resultIntent)
			        // Get the PendingIntent containing the entire back stack
			        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
			    
			    //initialize resources
			    CharSequence notificationTitle = Constants.TITLE; //default title to CurioQuest
			    PackageManager pm = context.getPackageManager();
				// getIdentifier returns 0 when no drawable named "notification" exists in the
				// package.
				int icon = context.getResources().getIdentifier(
						"notification", "drawable", context.getPackageName());
		    	try 
		    	{
		    	    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
		    	    notificationTitle = pm.getApplicationLabel(ai);
		    	} catch (final PackageManager.NameNotFoundException e) {}
		    	
		    	//create notification builder
		    	NotificationCompat.Builder nb =  new NotificationCompat.Builder(context)
			        .setContentTitle(notificationTitle)
			        .setContentText(b.getString(Constants.NOTIFICATION_MESSAGE))
			        .setTicker(b.getString(Constants.NOTIFICATION_TITLE))
			        .setSmallIcon(icon)
			        .setContentIntent(resultPendingIntent);
		    	
		    	//get notification
		    	Notification n = nb.build();
		    	//dismiss the notification when it is clicked
		    	n.flags |= Notification.FLAG_AUTO_CANCEL;
		    	//get notification manager
		    	NotificationManager nm = 
		    			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		        // Fixed id 0, so each local notification replaces the previous one, including a
		        // push notification that also used id 0.
		        nm.notify(0, n);
		        
			    Logger.debug("Notification sent");
			}
			catch(Exception e)
			{
				Logger.debug("Exception: " + e.toString());
			}
		}
	}

}
