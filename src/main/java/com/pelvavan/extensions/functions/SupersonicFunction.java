/*
 * Forwards commands to the SupersonicController singleton. "init" passes the activity and an ID
 * string taken from the second argument. "offerwall" and "showAd" take no extra arguments. Unknown
 * actions do nothing, and the result is always null.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.api.supersonic.SupersonicController;
import com.pelvavan.extensions.utility.Utility;

public class SupersonicFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);
		
		if (action.equals("init")) {
			String id = (String) Utility.getFREValue(Constants.TYPE_STRING, args[1]);
			SupersonicController.getInstance().init(context.getActivity(), id);
		} else if (action.equals("offerwall")) {
			SupersonicController.getInstance().showOfferwall();
		} else if (action.equals("showAd")) {
			SupersonicController.getInstance().showAd();
		}
		
		return null;
	}

}
