/*
 * Gets, saves and deletes settings through Storage, always using the application context. The
 * action in args[0] and the key in args[1] are read on every call. "get" returns the value
 * converted with the type code that Storage hands back. "save" and "delete" return null.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.storage.Storage;
import com.pelvavan.extensions.storage.StorageValue;
import com.pelvavan.extensions.utility.Utility;

public class SettingsFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		String action = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);
		String key = (String) Utility.getFREValue(Constants.TYPE_STRING, args[1]);
		
		if (action.equals("get")) {
			StorageValue setting = Storage.getSetting(context.getActivity().getApplicationContext(), key);
			
			result = Utility.getFREObject(setting.type, setting.value);
		} else if (action.equals("save")) {
			int type = (Integer) Utility.getFREValue(Constants.TYPE_INT, args[2]);
			// The type code from args[2] decides how args[3] is converted, and it is passed to
			// saveSetting along with the value.
			Object value = Utility.getFREValue(type, args[3]);
			Storage.saveSetting(context.getActivity().getApplicationContext(), type, key, value);
		} else if (action.equals("delete")) {
			Storage.deleteSetting(context.getActivity().getApplicationContext(), key);
		}

		return result;
	}

}
