/*
 * Keeps the shared PetsExtension.active flag in step with the app's lifecycle messages from the
 * AIR side. The first argument names the action: "activate" and "deactivate" flip the flag and
 * resume or pause the Supersonic controller. "exit" only clears the flag. The result is always
 * null.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.PetsExtension;
import com.pelvavan.extensions.api.supersonic.SupersonicController;
import com.pelvavan.extensions.utility.Utility;

public class ActiveFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);

		if (action.equals("activate")) {
			// Acting only on a real change means a repeated "activate" does not resume the SDK a
			// second time.
			if (!PetsExtension.active) {
				PetsExtension.active = true;
				// Resume paused SDK's
				SupersonicController.getInstance().resume(context.getActivity());
				Logger.debug("App is being activated");
			}
		} else if (action.equals("deactivate")) {
			if (PetsExtension.active) {
				PetsExtension.active = false;
				SupersonicController.getInstance().pause(context.getActivity());
				Logger.debug("App is being deactivated");
			}
		} else if (action.equals("exit")) {
			// Exit clears the flag without pausing the SDK, so a later "activate" will still call
			// resume.
			PetsExtension.active = false;
			Logger.debug("App is being exiteed");
		}

		return result;
	}
	
}
