/*
 * Tests PetsExtension's push registration, incoming push messages and local notification alarms,
 * driving the Android side with broadcasts and AirHost.settle. The active flag decides whether a
 * message becomes a status event or a system notification. A tapped notification is reported later
 * by gcm check.
 */
package com.pelvavan.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.AirHost;
import com.google.android.gcm.GCMRegistrar;
import com.pelvavan.extensions.activities.PushHandlerActivity;
import com.pelvavan.extensions.storage.Storage;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushAndNotificationsTest
{
	private AirHost host;

	@Before
	public void setUp() throws Exception
	{
		host = new AirHost("com.pelvavan.extensions.PetsExtension");
		host.call("init", false);
		// Each test starts out of game, so messages become notifications unless the test
		// activates.
		host.call("active", "exit");
		// This static field outlives a test, so it is cleared to keep an earlier message out of
		// check.
		PushHandlerActivity.currentMessage = null;
	}

	private void push(String action, String extra, String value) throws Exception
	{
		// Aimed at this package with its id as category, so the extension's receivers match;
		// settle then runs the receiver and any service it starts.
		host.app.sendBroadcast(new Intent(action).setPackage(Constants.ID).addCategory(Constants.ID).putExtra(extra, value));
		host.settle();
	}

	private void pushMessage(String alert) throws Exception
	{
		host.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(Constants.ID)
				.addCategory(Constants.ID).putExtra("alert", alert).putExtra("message", "{\"level\":3}"));
		host.settle();
	}

	@Test
	public void registerSendsThePushTokenOnceAndUnregisterClearsIt() throws Exception
	{
		host.call("gcm", "register");
		host.settle();
		String token = GCMRegistrar.getRegistrationId(host.app);
		// register ends in exactly one pushtoken event carrying the id that GCMRegistrar stored,
		// and getPushToken returns the same value.
		assertEquals(Arrays.asList("pushtoken " + token), host.takeEvents());
		assertEquals(token, host.call("gcm", "getPushToken").getAsString());

		// A REGISTRATION broadcast with the known token sends no event; a different token sends
		// one with the new value.
		push("com.google.android.c2dm.intent.REGISTRATION", "registration_id", token);
		assertEquals(0, host.takeEvents().size());
		push("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "changed");
		assertEquals(Arrays.asList("pushtoken changed"), host.takeEvents());

		// unregister empties both GCMRegistrar's id and the stored android_push_token.
		host.call("gcm", "unregister");
		host.settle();
		assertEquals("", GCMRegistrar.getRegistrationId(host.app));
		assertEquals("", Storage.getString(host.app, "android_push_token"));
	}

	@Test
	public void checkDispatchesAnEmptyNotificationWithoutPayload() throws Exception
	{
		host.call("gcm", "check");
		// With nothing pending, check still dispatches one notification event with an empty level,
		// so the caller always gets an answer.
		assertEquals(Arrays.asList("notification "), host.takeEvents());
	}

	@Test
	public void pushMessageInGameIsAnEvent() throws Exception
	{
		host.call("active", "activate");
		pushMessage("Hi");
		// In game, the message is dispatched as key=value fields joined by ':' with ingame=true,
		// and no system notification is posted.
		assertEquals(Arrays.asList("notification alert=Hi:level=3:ingame=true"), host.takeEvents());
		assertEquals(0, host.notifications().size());
	}

	@Test
	public void pushMessageOutOfGameIsANotificationThatCheckReports() throws Exception
	{
		pushMessage("Hi");
		Notification notification = host.notifications().get(0);
		assertEquals("Hi", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Opening the notification's content intent creates PushHandlerActivity, which finishes at
		// once and starts the launcher activity that AirHost registered.
		Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
		ActivityController<PushHandlerActivity> handler = Robolectric.buildActivity(PushHandlerActivity.class, tapped).create();
		assertTrue(handler.get().isFinishing());
		assertEquals(AirHost.AppEntry.class.getName(),
				shadowOf(handler.get()).getNextStartedActivity().getComponent().getClassName());

		// The first check reports the stored message with ingame=false; the second finds it gone,
		// so a message is reported only once.
		host.call("gcm", "check");
		host.call("gcm", "check");
		assertEquals(Arrays.asList("notification alert=Hi:level=3:ingame=false", "notification "), host.takeEvents());
	}

	@Test
	public void notificationAlarmPostsOnlyOutOfGameAndCheckReportsItsTap() throws Exception
	{
		// With 0 as the fourth argument the alarm is already due, so settle fires it and the
		// notification is posted.
		host.call("notification", "set", "Feed me", "Your pet is hungry", 0, 7);
		host.settle();
		Notification notification = host.notifications().get(0);
		assertEquals("Your pet is hungry", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		Robolectric.buildActivity(PushHandlerActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).create();
		host.call("gcm", "check");
		// The tap comes back as three ':'-separated fields in no fixed order, hence containsAll.
		List<String> launch = Arrays.asList(host.takeEvents().get(0).substring("notification ".length()).split(":"));
		assertEquals(3, launch.size());
		assertTrue(launch.containsAll(Arrays.asList("notificationId=7", "notificationName=Feed me", "notificationLaunch=true")));

		host.call("active", "activate");
		// Once in game, a due alarm posts nothing: the count stays at the one earlier
		// notification.
		host.call("notification", "set", "Play", "Your pet is bored", 0, 8);
		host.settle();
		assertEquals(1, host.notifications().size());
	}

	@Test
	public void removedNotificationIsNoLongerScheduled() throws Exception
	{
		AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
		host.call("notification", "set", "Feed me", "Your pet is hungry", 600, 7);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		// remove finds the alarm by id alone: a different title and message still cancel the one
		// set with id 7.
		host.call("notification", "remove", "Other title", "Other message", 7);
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
	}
}
