package com.pelvavan.extensions.utility;

import java.util.Currency;
import java.util.Locale;

public class CurrencyType {

	public static String getType() {
		// Currency.getInstance throws IllegalArgumentException when the default locale has no
		// supported country.
		Locale curLocale;
		curLocale = Locale.getDefault();

		Currency currency = Currency.getInstance(curLocale);
		return currency.toString();
	}
}
