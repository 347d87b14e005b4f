package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.utility.Utility;

import java.util.Currency;
import java.util.Locale;

public class CurrencyTypeFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		try {
			Currency currency = Currency.getInstance(Locale.getDefault());
			// toString yields the ISO 4217 code, such as "USD".
			result = Utility.getFREObject(Constants.TYPE_STRING, currency.toString());
		} catch (IllegalArgumentException e) {
			// A default locale without a country has no currency, so the result stays null.
		}
		
		return result;
	}

}
