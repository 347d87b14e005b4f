/*
 * Singleton that reports Facebook app events: init stores the app id and token and publishes an
 * install, then logPurchase sends amounts through one InsightsLogger built on first use.
 */
package com.pelvavan.extensions.api.facebook;

import android.content.Context;

import com.facebook.InsightsLogger;
import com.facebook.Settings;
import com.pelvavan.extensions.Logger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class FacebookController
{
	private static FacebookController _instance = null;
	
	private String _id;
	private String _token;
	
	private InsightsLogger logger = null;
	
	public static FacebookController getInstance()
	{
		if (_instance == null)
		{
			_instance = new FacebookController();
		}
		
		return _instance;
	}
	
	/**
	 * Built once with the id and token held at first use, so init must run before the first
	 * logPurchase; later init calls do not rebuild it.
	 */
	private InsightsLogger getLogger(Context context)
	{
		if (logger == null)
		{
			logger = InsightsLogger.newLogger(context, _token, _id);
		}
		
		return logger;
	}
	
	public void init(Context context, String id, String token)
	{
		_id = id;
		_token = token;
		
		publishInstall(context);
	}
	
	public void logPurchase(Context context, double amount)
	{
		// The currency comes from the device's default locale, not from the purchase.
		Currency currency;
		try
		{
			currency = Currency.getInstance(Locale.getDefault());
		}
		catch (IllegalArgumentException e)
		{
			// A locale with no country has no currency to tag the purchase with.
			Logger.debug("Log purchase skipped: " + amount + " with no currency for " + Locale.getDefault());
			return;
		}
		// BigDecimal.valueOf goes through the double's string form, so 4.99 is logged as 4.99
		// rather than as its binary expansion.
		getLogger(context).logPurchase(BigDecimal.valueOf(amount), currency);
		
		Logger.debug("Log puchase: " + amount + " with code " + currency.toString());
	}
	
	public void publishInstall(Context context)
	{
		Settings.publishInstallAsync(context, _id);
		
		Logger.debug("Publish install");
	}
}
