/*
 * Returns the currency code for the default locale's country, e.g. "USD" for Locale.US.
 */
package com.pelvavan.extensions.utility;

import java.util.Currency;
import java.util.Locale;

public class CurrencyType {

	public static String getType() {
		Currency currency = Currency.getInstance(Locale.getDefault());
		return currency.toString();
	}
}
