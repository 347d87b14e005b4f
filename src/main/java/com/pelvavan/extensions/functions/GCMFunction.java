/*
 * Routes push-notification commands to the GCMController singleton unless Build.MANUFACTURER is
 * "Amazon". On those devices every action is skipped and only a debug line is logged. "register"
 * and "unregister" pass the application context, and "getPushToken" returns the controller's token
 * as a string object. "check" asks the controller to check notifications. Every other path returns
 * null.
 */
package com.pelvavan.extensions.functions;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.gcm.GCMController;
import com.pelvavan.extensions.utility.Utility;

public class GCMFunction implements FREFunction {


	public FREObject call(FREContext context, FREObject[] args) {
		// We cannot use pushnotifications on Amazon
		if (!Build.MANUFACTURER.equals("Amazon")) {
			// The action is read only inside the manufacturer check, so on Amazon devices args is
			// never touched.
			String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);

			if (action.equals("register")) {
				// Register push notifications
				GCMController.getInstance().register(context.getActivity().getApplicationContext());
			} else if (action.equals("unregister")) {
				// Unregister push notifications
				GCMController.getInstance().unregister(context.getActivity().getApplicationContext());
			} else if (action.equals("getPushToken")) {
				// Get push token
				return Utility.getFREObject(Constants.TYPE_STRING, GCMController.getInstance().getToken());
			} else if(action.equals("check")) {
				// Check if we need to show notifications
				GCMController.getInstance().checkNotifications();
			}
		} else {
			Logger.debug("No push notifications on Amazon");
		}
	return null;
	}
}
