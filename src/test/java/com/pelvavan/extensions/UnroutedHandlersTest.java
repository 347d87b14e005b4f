/*
 * Calls AdjustFunction, MixpanelFunction and TapjoyFunction directly with the bound context after
 * the usual init(false), passing arguments built with AirHost.args. The tests check log lines or
 * library state that each call leaves.
 */
package com.pelvavan.extensions;

import static com.adobe.fre.AirHost.args;
import static com.pelvavan.extensions.PetsExtensionTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.AirHost;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelvavan.extensions.functions.AdjustFunction;
import com.pelvavan.extensions.functions.MixpanelFunction;
import com.pelvavan.extensions.functions.TapjoyFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The handlers that getFunctions() does not route, called as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class UnroutedHandlersTest
{
	private AirHost host;

	@Before
	public void setUp() throws Exception
	{
		host = new AirHost("com.pelvavan.extensions.PetsExtension");
		host.call("init", false);
	}

	@Test
	public void adjustAnswersEachTrackedEvent() throws Exception
	{
		AdjustFunction adjust = new AdjustFunction();
		adjust.call(host.context, args("event", "ev-1"));
		// Before init, an event is not tracked: no line mentioning ev-1 is logged.
		assertFalse(logged(Constants.TAG, "ev-1"));
		// After init, events and revenue reach the finished listener, and the extension logs each
		// response as JSON.
		adjust.call(host.context, args("init", "app-token", true, "prefix"));
		adjust.call(host.context, args("event", "ev-1"));
		adjust.call(host.context, args("revenue", 150.0));
		assertTrue(logged(Constants.TAG, "Adjust response: {\"eventToken\":\"ev-1\""));
		// The revenue response carries the amount as the string "150.0".
		assertTrue(logged(Constants.TAG, "\"amount\":\"150.0\""));
	}

	@Test
	public void mixpanelIdentifiesThePeopleByTheUid() throws Exception
	{
		new MixpanelFunction().call(host.context, args("init", "mp-token"));
		// init identifies Mixpanel people by the same uid that getUID returns.
		assertEquals(host.call("getUID", "uid").getAsString(),
				MixpanelAPI.getInstance(host.activity, "mp-token").getPeople().getDistinctId());
	}

	@Test
	public void tapjoySendsActionsAndShowsOffersOnceConnected() throws Exception
	{
		TapjoyFunction tapjoy = new TapjoyFunction();
		tapjoy.call(host.context, args("init", "tj-app", "tj-secret"));
		// settle is never called, so the test expects the connect, the action and the offerwall
		// all to be logged during the calls themselves.
		tapjoy.call(host.context, args("action", "level-up"));
		tapjoy.call(host.context, args("offerwall"));
		assertTrue(logged("Tapjoy", "Connect tj-app"));
		assertTrue(logged("Tapjoy", "Action complete for tj-app: level-up"));
		assertTrue(logged("Tapjoy", "Offers shown"));
	}
}
