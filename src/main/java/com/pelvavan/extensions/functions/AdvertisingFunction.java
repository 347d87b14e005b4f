/*
 * Routes the "id" action to Advertising.getID with the current activity, and ignores any other
 * action. The function returns null, so no ID comes back through this return value.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.advertising.Advertising;
import com.pelvavan.extensions.utility.Utility;

public class AdvertisingFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);
		
		if (action.equals("id")) {
			Advertising.getID(context.getActivity());
		}
		
		return result;
	}

}
