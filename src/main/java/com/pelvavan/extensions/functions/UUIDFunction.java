/*
 * For the "uid" action, fetches an identifier from UID.getUID using the application context,
 * writes it to the debug log and returns it as a string object. Any other action returns null.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.utility.Utility;
import com.pelvavan.extensions.uuid.UID;

public class UUIDFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);
		
		if (action.equals("uid")) {
			String uid = UID.getUID(context.getActivity().getApplicationContext());
			Logger.debug("UUID: " + uid);
			result = Utility.getFREObject(Constants.TYPE_STRING, uid);
		}
		
		return result;
	}

}
