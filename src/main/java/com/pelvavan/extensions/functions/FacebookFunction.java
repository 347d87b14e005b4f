/*
 * Forwards commands to the FacebookController singleton, chosen by the first argument. "init"
 * passes the activity with an app ID and secret taken from the next two arguments. "iap" logs a
 * purchase with the number in the third argument as its price. Every path returns null.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.api.facebook.FacebookController;
import com.pelvavan.extensions.utility.Utility;

public class FacebookFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);

		if (action.equals("init")) {
			String appId = (String) Utility.getFREValue(Constants.TYPE_STRING, args[1]);
			String appSecret = (String) Utility.getFREValue(Constants.TYPE_STRING, args[2]);
			FacebookController.getInstance().init(context.getActivity(), appId, appSecret);
		} else if (action.equals("iap")) {
			String id = (String) Utility.getFREValue(Constants.TYPE_STRING, args[1]);
			// The cast requires getFREValue to yield a Double for TYPE_NUMBER, and unboxing a null
			// value would throw a NullPointerException.
			double price = (Double) Utility.getFREValue(Constants.TYPE_NUMBER, args[2]);
			FacebookController.getInstance().logPurchase(context.getActivity(), price);
		}
		
		return result;
	}

}
