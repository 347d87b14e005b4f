/*
 * Exposes the extension's native functions to ActionScript: getFunctions maps each callable name
 * to an FREFunction, and the runtime routes each call from ActionScript to the object stored under
 * that name.
 */
package com.pelvavan.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.pelvavan.extensions.functions.ActiveFunction;
import com.pelvavan.extensions.functions.AdvertisingFunction;
import com.pelvavan.extensions.functions.CopyTextFunction;
import com.pelvavan.extensions.functions.CurrencyTypeFunction;
import com.pelvavan.extensions.functions.FabricFunction;
import com.pelvavan.extensions.functions.FacebookFunction;
import com.pelvavan.extensions.functions.GCMFunction;
import com.pelvavan.extensions.functions.GooglePlayStorePublicKeyFunction;
import com.pelvavan.extensions.functions.InitFunction;
import com.pelvavan.extensions.functions.LogAction;
import com.pelvavan.extensions.functions.NotificationFunction;
import com.pelvavan.extensions.functions.SettingsFunction;
import com.pelvavan.extensions.functions.SupersonicFunction;
import com.pelvavan.extensions.functions.SupportedFunction;
import com.pelvavan.extensions.functions.UUIDFunction;

import java.util.HashMap;
import java.util.Map;

public class PetsExtensionContext extends FREContext 
{
	/**
	 * Holds no resources of its own, so there is nothing to release when the runtime disposes the
	 * context.
	 */
	@Override
	public void dispose() 
	{
		
	}

	@Override
	public Map<String, FREFunction> getFunctions() 
	{
		 // A fresh map and fresh function objects are built on each call; the keys must match
		 // exactly the strings ActionScript passes to call, so renaming one breaks that caller.
		 Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		 
		 // Keys must stay unique, because HashMap.put under an existing key would replace the
		 // earlier function without error.
		 functionMap.put("init", new InitFunction());
		 functionMap.put("active", new ActiveFunction());
		 functionMap.put("log", new LogAction());
		 functionMap.put("getUID", new UUIDFunction());
		 functionMap.put("supported", new SupportedFunction());
		 functionMap.put("settings", new SettingsFunction());
		 functionMap.put("copyText", new CopyTextFunction());
		 functionMap.put("gcm", new GCMFunction());
		 functionMap.put("supersonic", new SupersonicFunction());
		 functionMap.put("facebook", new FacebookFunction());
		 functionMap.put("getCurrencyType", new CurrencyTypeFunction());
		 functionMap.put("getGooglePlayStorePublicKey", new GooglePlayStorePublicKeyFunction());
		 functionMap.put("fabric", new FabricFunction());
		 functionMap.put("advertising", new AdvertisingFunction());
		 functionMap.put("notification", new NotificationFunction());

		return functionMap;
	} 
}
