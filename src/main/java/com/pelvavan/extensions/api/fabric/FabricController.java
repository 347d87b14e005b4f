/*
 * Lazily created singleton that starts Fabric with the Crashlytics kit, tags crash reports with a
 * user id, and can force a crash.
 */
package com.pelvavan.extensions.api.fabric;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.PetsExtension;

import io.fabric.sdk.android.Fabric;

public class FabricController
{	
	private static FabricController _instance = null;
	
	public static FabricController getInstance()
	{
		if (_instance == null)
		{
			_instance = new FabricController();
		}
		
		return _instance;
	}
	
	public void start(Activity activity)
	{
		// Debug mode is the inverse of PetsExtension.active: it is on while active is false and
		// off once active is true.
		Fabric.with(new Fabric.Builder(activity).kits(new Crashlytics()).debuggable(!PetsExtension.active).build());
		Logger.debug("Fabric start");
	}
	
	public void setUserID(String uid)
	{
		Crashlytics.setUserIdentifier(uid);
		Logger.debug("Fabric set userID " + uid);
	}
	
	public void crash()
	{
		Logger.debug("Fabric crash");
		Crashlytics.getInstance().crash();
	}
}
