package com.facebook;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the Facebook SDK's app-event logger, with no network: each purchase it would send
 * is logged.
 */
public class InsightsLogger
{
	private final String _applicationId;

	private InsightsLogger(String applicationId)
	{
		_applicationId = applicationId;
	}

	public static InsightsLogger newLogger(Context context, String clientToken, String applicationId)
	{
		return new InsightsLogger(applicationId);
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency)
	{
		Log.i("Facebook", "Purchase for " + _applicationId + ": " + purchaseAmount + " " + currency.getCurrencyCode());
	}
}
