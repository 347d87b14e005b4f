/*
 * Supplies device identifiers. getMAC returns the IMEI, or else the Wi-Fi MAC address with the
 * IMEI as a fallback. If both are null, it returns a fixed placeholder. getUID builds an ID once,
 * from ANDROID_ID or at random, and saves it under "app_id" through Storage, so later calls return
 * the saved value.
 */
package com.pelvavan.extensions.uuid;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelvavan.extensions.storage.Storage;

import java.util.UUID;

public class UID {
    private static final String APP_ID = "app_id";

    public static String getMAC(Context context, boolean useIMEI) {

        String str = null;
        if (useIMEI) str = imei(context);
        else {
            str = mac(context);
            str = str != null ? str : imei(context);
        }

        return str == null ? "noMacAndroid" : str;
    }

    public static String getUID(Context context) {
        String uidString = Storage.getString(context, APP_ID);

        // The ID is generated only while Storage holds nothing under this key. It stays stable as
        // long as getString returns what setString stored.
        if (uidString == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID uuid;
            try {
                // The same ANDROID_ID always gives the same name-based UUID; a missing one or that
                // one listed value gets a random UUID instead.
                uuid = androidId != null && !"9774d56d682e549c".equals(androidId) ?
                        UUID.nameUUIDFromBytes(androidId.getBytes("utf8")) : UUID.randomUUID();
            } catch (Exception e) {
                // Only an unsupported "utf8" charset would end up wrapped here.
                throw new RuntimeException(e);
            }
            uidString = uuid.toString();
            Storage.setString(context, APP_ID, uidString);
        }

        return uidString;
    }

    private static String imei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId requires the READ_PHONE_STATE permission and throws SecurityException
        // without it.
        return telephonyManager.getDeviceId();
    }

    private static String mac(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Reading the connection info requires the ACCESS_WIFI_STATE permission.
        return wm.getConnectionInfo().getMacAddress();
    }
}
