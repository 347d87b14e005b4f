/*
 * Dispatches commands to the FabricController singleton, chosen by the action string in the first
 * argument. "start" needs the activity, "setUserID" reads a second string argument, and "crash"
 * calls the controller's crash method. Unknown actions do nothing, and the result is always null.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.api.fabric.FabricController;
import com.pelvavan.extensions.utility.Utility;

public class FabricFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);

		if (action.equals("start")) {
			FabricController.getInstance().start(context.getActivity());
		} else if (action.equals("setUserID")) {
			// Only this action reads args[1], so callers of the other actions may pass a single
			// argument.
			String userID = (String) Utility.getFREValue(Constants.TYPE_STRING, args[1]);
			FabricController.getInstance().setUserID(userID);
		} else if (action.equals("crash")) {
			FabricController.getInstance().crash();
		}

		return result;
	}
	
}
