package com.pelvavan.extensions.notifications;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;

import java.util.Calendar;

/**
 * This class is used to start local notifications with the AlarmManager class. It is
 * a singleton.
 */
public class Notifications 
{

	/**
	 * Lazily created single instance shared by all callers.
	 */
	private static Notifications _instance = null;
	
	/**
	 * Must be set through setContext before startNotification or removeNotification, both of which
	 * use it directly.
	 */
	private Context _context = null;
	
	/**
	 * Creates a pending intent using the specified parameters.
	 * 
	 * @param activity - activity object for update title purposes
	 * @param title - title of notification
	 * @param message - message of notification
	 * @param id - unique id of notification
	 * @return the pending intent
	 */
	private PendingIntent createIntent(Activity activity, String title, String message, int id)
	{
		Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
		intent.addCategory("android.intent.category.DEFAULT");
        // Limits delivery of the broadcast to receivers in this app's own package.
        intent.setPackage(activity.getPackageName());
        
        //create the bundle data for the intent
        Bundle b = new Bundle();
        b.putInt(Constants.NOTIFICATION_ID, id);
        b.putString(Constants.NOTIFICATION_TITLE, title);
        b.putString(Constants.NOTIFICATION_MESSAGE, message);

        //add the data bundle to the intent
        intent.putExtra(Constants.EXTRA_PAYLOAD_BUNDLE, b);
        
        // Using id as the request code makes each id a separate PendingIntent; FLAG_UPDATE_CURRENT
        // swaps in the new title and message when an id is reused.
        return PendingIntent.getBroadcast(
        		activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Getter for the single instance of this class.
	 * 
	 * @return - single instance of this class
	 */
	public static Notifications getInstance()
	{
		if (_instance == null)
		{
			_instance = new Notifications();
		}
		return _instance;
	}
	
	/**
	 * Removes the notification with the specified parameters.
	 * 
	 * @param activity - activity object for update title purposes
	 * @param title - title of notification
	 * @param message - message of notification
	 * @param id - unique id of notification
	 */
	public void removeNotification(Activity activity, String title, String message, int id)
	{
		AlarmManager alarmManager = 
    			(AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras, so only id, action, category and package decide
        // which alarm is cancelled; title and message may differ.
        alarmManager.cancel(createIntent(activity, title, message, id));
        Logger.debug("Removing notification with title: " + title + 
        		" and message: " + message);
	}
	
	/**
	 * Sets the context object used for the AlarmManager class.
	 * 
	 * @param context - the application context
	 */
	public void setContext(Context context)
	{
		this._context = context;
	}
	
	/**
	 * Used to start a local notification with the specified parameters.
	 * 
	 * @param activity - activity object for update title purposes
	 * @param title - title of notification
	 * @param message - message of notification
	 * @param seconds - seconds to trigger notification - can be 0 or a positive number
	 * @param id - unique id of notification
	 */
	@SuppressLint("NewApi")
	public void startNotification(Activity activity, String title, String message,
			int seconds, int id)
	{
		AlarmManager alarmManager = 
    			(AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
		
		PendingIntent pi = createIntent(activity, title, message, id);
		
		Calendar cal = Calendar.getInstance();
		// seconds=0 fires at once; seconds=90 schedules 90 seconds from now. A time already past
		// fires immediately.
		cal.add(Calendar.SECOND, seconds);
		
		// setExact exists from API 19, where plain set became inexact.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			//use exact
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
		}
		else
		{
			//set is exact before API 19 and fires once
			alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
		}
		
		Logger.debug("Sending notification with title: " + title +
				" and message: " + message + " in " + seconds + " seconds");
	}
	
}
