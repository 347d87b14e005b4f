/*
 * The constructor sets up the device first. It fixes the ANDROID_ID and the package signature,
 * registers AppEntry as the launcher and resumes it. Only then does it load the initializer and
 * bind the new context to that activity with this host as listener, so the extension never sees an
 * unprepared device. Tests then pass plain Java and JSON values to call, which toFRE converts.
 * They use settle to let queued device work finish, and read results through takeEvents and
 * notifications. The events list is the only state shared with callbacks, and both the add and the
 * take-and-clear hold this object's monitor.
 */
package com.adobe.fre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the AIR runtime's part, and the device's part that Robolectric lacks: loads an extension
 * through its initializer, binds its context to the app's launcher activity, calls functions by
 * name, collects the status events and lets the device's work come due.
 */
public class AirHost implements FREContext.StatusEventListener
{
	/**
	 * Stands for the AIR app's own activity, the package's launcher.
	 */
	public static class AppEntry extends Activity
	{
	}

	public final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Built with setup(), so the context is bound to an activity that has been created, started
	 * and resumed.
	 */
	public final Activity activity;
	public final FREContext context;
	/**
	 * Each entry is "code level", in arrival order; takeEvents empties it.
	 */
	public final List<String> events = new ArrayList<String>();

	public AirHost(String initializer) throws Exception
	{
		// A fixed ANDROID_ID, so a value derived from it, such as a name-based UUID, is the same
		// in every run and can be computed by a test.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c41d07b3e68");
		// Gives the app's package info one fixed signature, so code that reads or hashes the app's
		// signing certificate gets the same result each run.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("30820122300d06092a864886f70d01010105000382010f00") };
		// Registers AppEntry under MAIN/LAUNCHER, so code that asks the package manager for the
		// app's launch activity gets this class.
		ComponentName launcher = new ComponentName(app, AppEntry.class);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		activity = Robolectric.buildActivity(AppEntry.class).setup().get();

		// The initializer class is created through its no-argument constructor; without one this
		// throws NoSuchMethodException.
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		// Same order as the runtime: initialize, then createContext, then bind, so functions
		// called later can use getActivity and dispatch events.
		extension.initialize();
		context = extension.createContext("");
		context.bind(activity, this);
	}

	/**
	 * Synchronized with takeEvents, so an event that arrives during a take is either returned by
	 * it or kept for the next one, never dropped by clear.
	 */
	@Override
	public synchronized void onStatusEvent(String code, String level)
	{
		events.add(code + " " + level);
	}

	/**
	 * Returns the events since the last take and starts a fresh batch: after two events a take
	 * returns both, and a second take returns an empty list.
	 */
	public synchronized List<String> takeEvents()
	{
		List<String> taken = new ArrayList<String>(events);
		events.clear();
		return taken;
	}

	public FREObject call(String name, Object... args) throws Exception
	{
		// The function is looked up by name on every call, and its result is returned as is,
		// including null; for example, call("iap", "gems", 4.99) reaches the function as a String
		// and a Number FREObject.
		return context.getFunctions().get(name).call(context, args(args));
	}

	/**
	 * Converts the values in order with toFRE; no values gives an empty array, not null.
	 */
	public static FREObject[] args(Object... values) throws Exception
	{
		FREObject[] objects = new FREObject[values.length];
		for (int i = 0; i < values.length; i++)
		{
			objects[i] = toFRE(values[i]);
		}
		return objects;
	}

	/**
	 * String, number and boolean as they are; a JSON array becomes an FREArray, a JSON object an
	 * FREObject with those properties.
	 */
	public static FREObject toFRE(Object value) throws Exception
	{
		if (value instanceof JSONArray)
		{
			JSONArray json = (JSONArray) value;
			// A fixed-length Vector.<Object> sized up front, with each slot filled by index,
			// recursing into nested arrays and objects.
			FREArray array = FREArray.newArray("Object", json.length(), true);
			for (int i = 0; i < json.length(); i++)
			{
				array.setObjectAt(i, toFRE(json.get(i)));
			}
			return array;
		}
		if (value instanceof JSONObject)
		{
			JSONObject json = (JSONObject) value;
			// A plain Object built without constructor arguments; properties are set in the order
			// keys() yields them, recursing into nested values.
			FREObject object = FREObject.newObject("Object", null);
			for (Iterator<String> keys = json.keys(); keys.hasNext();)
			{
				String key = keys.next();
				object.setProperty(key, toFRE(json.get(key)));
			}
			return object;
		}
		// Integer is checked before the general Number, so whole ints keep the int class; a Long
		// or Double falls to the Number branch as a double, so 5000000000 becomes 5.0E9.
		if (value instanceof Integer)
		{
			return FREObject.newObject((Integer) value);
		}
		if (value instanceof Number)
		{
			return FREObject.newObject(((Number) value).doubleValue());
		}
		if (value instanceof Boolean)
		{
			return FREObject.newObject((Boolean) value);
		}
		// Anything else is cast to String: null becomes a String value of null, and any other
		// type, such as JSONObject.NULL, throws ClassCastException.
		return FREObject.newObject((String) value);
	}

	/**
	 * Runs the main looper, background work, started services and the alarms that have come due,
	 * until nothing is left to do.
	 */
	@SuppressWarnings("unchecked")
	public void settle() throws Exception
	{
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Passes repeat until one starts no service and fires no alarm, because either can post
		// more looper work, start further services or schedule more alarms.
		boolean busy = true;
		while (busy)
		{
			busy = false;
			shadowOf(Looper.getMainLooper()).idle();
			// AsyncTask's serial executor runs one task at a time in order, so this empty task
			// finishes only after all earlier AsyncTask work. The looper is idled before it, so
			// posted work that starts tasks has run, and after it, so their results posted back to
			// the main thread run too.
			FutureTask<Void> background = new FutureTask<Void>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(background);
			background.get();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedService()) != null)
			{
				// Each started service is built from its intent's component class and given one
				// onStartCommand with flags 0 and start id 1.
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
				// Idles the service's own worker looper so the queued intent is handled; services
				// started this way must have an mServiceLooper field, as IntentService does.
				shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
				busy = true;
			}
			for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
			{
				// Only alarms whose trigger time is not after the real clock fire: one set for now
				// fires, while one set 600 seconds ahead stays scheduled. Each alarm fired forces
				// another pass.
				if (alarm.triggerAtTime <= System.currentTimeMillis())
				{
					alarms.fireAlarm(alarm);
					busy = true;
				}
			}
		}
	}

	public List<Notification> notifications()
	{
		// Returns the notifications currently posted, across all calls; unlike takeEvents, this
		// does not reset.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}
}
