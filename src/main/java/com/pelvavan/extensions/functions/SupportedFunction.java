/*
 * Answers capability queries with a Boolean. "uikit", "settings" and "email" always give true,
 * "text" depends on the telephony feature, and any other name gives false.
 */
package com.pelvavan.extensions.functions;

import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.utility.Utility;

public class SupportedFunction implements FREFunction {

public FREObject call(FREContext context, FREObject[] args) {
    String type = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);
    boolean result = false;
    
    if (type.equals("uikit")) {
        result = true;
    } else if (type.equals("settings")) {
        result = true;
    } else if (type.equals("text")) {
        // Devices without the telephony feature, such as Wi-Fi-only tablets, report false for
        // "text".
        result = context.getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    } else if (type.equals("email")) {
        result = true;
    }
    
    FREObject output = null;
    // If building the FREObject throws, the exception is swallowed and null is returned instead of
    // a Boolean.
    try {
        output = FREObject.newObject(result);
    } catch (Exception e) {

    }
    
    return output;
}

}
