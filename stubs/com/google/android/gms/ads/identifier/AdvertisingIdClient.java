package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the Google Play services app's advertising ID: the device's ID is a random UUID,
 * made once and kept; limit-ad-tracking is off.
 */
public class AdvertisingIdClient
{
	private static Info _info = null;

	public static synchronized Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException
	{
		if (_info == null)
		{
			_info = new Info(UUID.randomUUID().toString(), false);
		}
		return _info;
	}

	public static final class Info
	{
		private final String _id;
		private final boolean _limitAdTracking;

		Info(String id, boolean limitAdTracking)
		{
			_id = id;
			_limitAdTracking = limitAdTracking;
		}

		public String getId()
		{
			return _id;
		}

		public boolean isLimitAdTrackingEnabled()
		{
			return _limitAdTracking;
		}
	}
}
