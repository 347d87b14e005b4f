/*
 * Starts or removes notifications through the Notifications singleton, chosen by the first
 * argument. "set" reads a name, a message, a seconds value and a uid. "remove" reads a name, a
 * message and a uid, with no seconds argument. Unknown actions do nothing, and the function always
 * returns null.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.notifications.Notifications;
import com.pelvavan.extensions.utility.Utility;

public class NotificationFunction implements FREFunction {

@Override
public FREObject call(FREContext context, FREObject[] args) {
	FREObject result = null;
	String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);
	
	if (action.equals("set")) {
		// Set notification
		String name = (String) Utility.getFREValue(Constants.TYPE_STRING, args[1]);
		String message = (String) Utility.getFREValue(Constants.TYPE_STRING, args[2]);
		// Integer arguments are cast and unboxed from getFREValue's result, so a value of another
		// type fails here with an exception.
		int seconds = (Integer) Utility.getFREValue(Constants.TYPE_INT, args[3]);
		int uid = (Integer) Utility.getFREValue(Constants.TYPE_INT, args[4]);
		Notifications.getInstance().startNotification(context.getActivity(), name, message, seconds, uid);
	} else if (action.equals("remove")) {
		// Remove notification
		String name = (String) Utility.getFREValue(Constants.TYPE_STRING, args[1]);
		String message = (String) Utility.getFREValue(Constants.TYPE_STRING, args[2]);
		// Here uid sits at args[3], not args[4] as in "set", so callers must pass remove's
		// arguments in this shorter layout.
		int uid = (Integer) Utility.getFREValue(Constants.TYPE_INT, args[3]);
		Notifications.getInstance().removeNotification(context.getActivity(), name, message, uid);
	}
	
	return result;
}

}
