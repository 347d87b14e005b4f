/*
 * Writes the string in the first argument to the debug log with a "LOGGER: " prefix, so messages
 * from the AIR side appear beside the native log lines; always returns null.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.utility.Utility;

public class LogAction implements FREFunction {

@Override
public FREObject call(FREContext context, FREObject[] args) {
	String message = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);
	Logger.debug("LOGGER: " + message);
	
	return null;
}

}
