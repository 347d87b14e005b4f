/*
 * Calls each Elleno function once through AirHost and checks the exact, ordered list of messages
 * logged under EllenoTracking.
 */
package com.elleno.extensions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.AirHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EllenoExtensionTest
{
	@Test
	public void eachFunctionReachesTheTracker() throws Exception
	{
		AirHost host = new AirHost("com.elleno.extensions.EllenoExtension");
		assertTrue(host.call("ffiIsAndroid").getAsBool());
		host.call("ffiInitElleno");
		host.call("ffiSetClientId", "client-42");
		host.call("ffiUploadRegistrationEvent", "signup");
		host.call("ffiUploadPurchaseEvent", "gems", 4.99, "USD");
		// A price of -1 still logs an upload, with the price shown as null ("free null USD").
		host.call("ffiUploadPurchaseEvent", "free", -1, "USD");
		// A price passed as the string "4.99" logs no upload: the expected list has no line for
		// "broken".
		host.call("ffiUploadPurchaseEvent", "broken", "4.99", "USD");
		host.call("ffiUploadCustomEvent");
		host.call("ffiSetAppTrackingEnabled", false);
		// The string "true" does not turn tracking on: the next check still reads false, so only a
		// Boolean changes it.
		host.call("ffiSetAppTrackingEnabled", "true");
		assertFalse(host.call("ffiIsAppTrackingEnabled").getAsBool());
		host.call("ffiSetAppTrackingEnabled", true);
		assertTrue(host.call("ffiIsAppTrackingEnabled").getAsBool());

		List<String> uploads = new ArrayList<String>();
		// Only the message text is kept, so the comparison ignores log level and order across
		// other tags.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EllenoTracking"))
		{
			uploads.add(item.msg);
		}
		assertTrue(uploads.toString(), uploads.equals(List.of("Initialized for air.com.examplestudio.pets",
				"Upload registration signup client client-42", "Upload purchase gems 4.99 USD client client-42",
				"Upload purchase free null USD client client-42", "Upload custom client client-42")));
	}
}
