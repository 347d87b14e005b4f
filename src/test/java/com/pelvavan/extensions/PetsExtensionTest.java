/*
 * Tests the routed functions of PetsExtension through AirHost. Each test starts from a newly bound
 * context on which init(false) has run. Checks look at returned values, static flags on
 * PetsExtension, lines captured by ShadowLog, the clipboard and status events. Several functions
 * take a sub-command as their first argument (settings, facebook, fabric, supersonic,
 * advertising), so one name covers several actions.
 */
package com.pelvavan.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PetsExtensionTest
{
	private AirHost host;

	/**
	 * True when any line under the tag contains text anywhere, so a message with a prefix or extra
	 * fields still matches; UnroutedHandlersTest uses it too.
	 */
	static boolean logged(String tag, String text)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			if (item.msg.contains(text))
			{
				return true;
			}
		}
		return false;
	}

	@Before
	public void setUp() throws Exception
	{
		host = new AirHost("com.pelvavan.extensions.PetsExtension");
		// With false, release mode stays off, so the logging the tests read is enabled.
		host.call("init", false);
	}

	@Test
	public void initLogsTheKeyHashOfThisAppInDebugOnly() throws Exception
	{
		// init(false) in setUp has already logged the key hash. After init(true),
		// PetsExtension.release is set and a later log call writes nothing under the tag.
		assertTrue(logged(Constants.TAG, "KeyHash: "));
		ShadowLog.clear();
		host.call("init", true);
		host.call("log", "silenced");
		assertTrue(PetsExtension.release);
		assertTrue(ShadowLog.getLogsForTag(Constants.TAG).isEmpty());
	}

	@Test
	public void activeFollowsActivateDeactivateAndExit() throws Exception
	{
		host.call("active", "activate");
		assertTrue(PetsExtension.active);
		host.call("active", "deactivate");
		assertFalse(PetsExtension.active);
		host.call("active", "activate");
		// exit clears active as deactivate does, even straight after activate.
		host.call("active", "exit");
		assertFalse(PetsExtension.active);
	}

	@Test
	public void logWritesTheMessage() throws Exception
	{
		host.call("log", "hello");
		assertTrue(logged(Constants.TAG, "LOGGER: hello"));
	}

	@Test
	public void uidIsNamedAfterTheAndroidIdAndStable() throws Exception
	{
		String uid = host.call("getUID", "uid").getAsString();
		// The expected uid is the name-based UUID of the UTF-8 bytes of the ANDROID_ID that
		// AirHost fixes, so it is known in advance and is the same on each call.
		assertEquals(UUID.nameUUIDFromBytes("5f2a9c41d07b3e68".getBytes("utf8")).toString(), uid);
		assertEquals(uid, host.call("getUID", "uid").getAsString());
		// Any key other than "uid" gives null rather than an id.
		assertNull(host.call("getUID", "other"));
	}

	@Test
	public void supportedAnswersPerFeature() throws Exception
	{
		assertTrue(host.call("supported", "settings").getAsBool());
		assertFalse(host.call("supported", "text").getAsBool());
		assertFalse(host.call("supported", "camera").getAsBool());
	}

	@Test
	public void settingsGiveBackEachTypeAsSaved() throws Exception
	{
		// save takes a key, a type code and a value. The test pairs 1 with a String, 2 with a
		// Number, 3 with a Boolean, 4 with an array and 5 with an object, and the value comes back
		// with its own type.
		host.call("settings", "save", "s", 1, "Rex");
		host.call("settings", "save", "n", 2, 2.5);
		host.call("settings", "save", "b", 3, true);
		assertEquals("Rex", host.call("settings", "get", "s").getAsString());
		assertEquals(2.5, host.call("settings", "get", "n").getAsDouble(), 0);
		assertTrue(host.call("settings", "get", "b").getAsBool());

		// An object carries __keys__ with its property names and __types__ with each one's code at
		// the same position. Here age goes with 6 and name with 1, and both come back as
		// properties.
		host.call("settings", "save", "pet", 5,
				new JSONObject("{'__keys__':['age','name'],'__types__':[6,1],'age':3,'name':'Rex'}"));
		FREObject pet = host.call("settings", "get", "pet");
		assertEquals(3, pet.getProperty("age").getAsInt());
		assertEquals("Rex", pet.getProperty("name").getAsString());

		host.call("settings", "delete", "s");
		// A deleted key and a key never saved both read back as null.
		assertNull(host.call("settings", "get", "s"));
		assertNull(host.call("settings", "get", "missing"));
	}

	@Test
	public void settingsGiveBackVectorsOfAnyLengthWithTheirElementType() throws Exception
	{
		// The first element of a saved array is the element type code and the rest are the
		// elements. So [1,'a','b'] reads back as a String vector of length 2, and [1] as an empty
		// one.
		host.call("settings", "save", "two", 4, new JSONArray("[1,'a','b']"));
		host.call("settings", "save", "one", 4, new JSONArray("[1,'a']"));
		host.call("settings", "save", "none", 4, new JSONArray("[1]"));
		FREArray two = (FREArray) host.call("settings", "get", "two");
		FREArray one = (FREArray) host.call("settings", "get", "one");
		assertEquals(2, two.getLength());
		assertEquals("b", two.getObjectAt(1).getAsString());
		assertEquals(1, one.getLength());
		assertEquals("a", one.getObjectAt(0).getAsString());
		assertEquals(0, ((FREArray) host.call("settings", "get", "none")).getLength());

		host.call("settings", "save", "numbers", 4, new JSONArray("[2,1.0,2.5]"));
		host.call("settings", "save", "longs", 4, new JSONArray("[7,5,5000000000]"));
		// With code 2, 1.0 comes back as the int 1, while 2.5 stays a Number. With code 7, every
		// element comes back as a double, so 5 prints as 5.0 and 5000000000 as 5.0E9.
		assertEquals("[1, 2.5]", host.call("settings", "get", "numbers").toString());
		assertEquals("[5.0, 5.0E9]", host.call("settings", "get", "longs").toString());

		host.call("settings", "save", "pet", 5,
				new JSONObject("{'__keys__':['toys'],'__types__':[4],'toys':[1,'ball','bone']}"));
		// Type codes apply to object properties too: toys, declared with code 4, comes back as a
		// String vector, which toString prints with quotes.
		assertEquals("[\"ball\", \"bone\"]", host.call("settings", "get", "pet").getProperty("toys").toString());
	}

	@Test
	public void copyTextFillsTheClipboard() throws Exception
	{
		host.call("copyText", "copied");
		ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void currencyTypeAndStoreKey() throws Exception
	{
		// The currency code follows the default locale, so Germany gives EUR.
		Locale.setDefault(Locale.GERMANY);
		assertEquals("EUR", host.call("getCurrencyType").getAsString());
		assertEquals(Constants.GOOGLE_PLAY_PUBLIC_KEY, host.call("getGooglePlayStorePublicKey").getAsString());
	}

	@Test
	public void facebookPublishesInstallAndLogsPurchasesInALocaleWithACurrency() throws Exception
	{
		Locale.setDefault(Locale.US);
		// init logs an install for the app id, and iap logs the amount with the currency of the
		// current locale, USD for the US.
		host.call("facebook", "init", "app-id", "secret");
		host.call("facebook", "iap", "gems", 4.99);
		assertTrue(logged("Facebook", "Install of air.com.examplestudio.pets for app-id"));
		assertTrue(logged("Facebook", "Purchase for app-id: 4.99 USD"));

		// A locale with a language but no country has no currency, so the test expects no purchase
		// line for 1.99 and a null currency type.
		Locale.setDefault(Locale.ENGLISH);
		host.call("facebook", "iap", "gems", 1.99);
		assertFalse(logged("Facebook", "Purchase for app-id: 1.99"));
		assertNull(host.call("getCurrencyType"));
	}

	@Test
	public void fabricStartsSetsTheUserAndCrashes() throws Exception
	{
		host.call("fabric", "start");
		host.call("fabric", "setUserID", "player-1");
		// start logs one kit and setUserID reaches Crashlytics; crash lets its RuntimeException
		// out to the caller.
		assertTrue(logged("Fabric", "Started 1 kit(s)"));
		assertTrue(logged("Crashlytics", "User identifier player-1"));
		assertThrows(RuntimeException.class, () -> host.call("fabric", "crash"));
	}

	@Test
	public void advertisingIdComesAsAnEvent() throws Exception
	{
		host.call("advertising", "id");
		// The id arrives only as a status event after settle lets the background work finish. Its
		// level is JSON holding optout and an id of 36 characters, the length of a UUID in
		// canonical form.
		host.settle();
		JSONObject json = new JSONObject(host.takeEvents().get(0).substring("advertising ".length()));
		assertFalse(json.getBoolean("optout"));
		assertEquals(36, json.getString("id").length());
	}

	@Test
	public void supersonicShowsTheOfferwallAndRewardsAds() throws Exception
	{
		host.call("supersonic", "init", "app-key");
		host.call("supersonic", "offerwall");
		// No settle is needed, because these events are dispatched during the calls. The offerwall
		// gives one sonicclosed, and showAd sends a sonicreward with item and quantity as JSON
		// before its sonicclosed.
		assertEquals("[sonicclosed sonicclosed]", host.takeEvents().toString());
		host.call("supersonic", "showAd");
		assertEquals("[sonicreward {\"item\":\"Item_Store\",\"qty\":1}, sonicclosed sonicclosed]", host.takeEvents().toString());
	}
}
