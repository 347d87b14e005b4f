/*
 * Entry point the AIR runtime loads; the context it creates is kept in a static field that other
 * classes use to dispatch status events.
 */
package com.pelvavan.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class PetsExtension implements FREExtension 
{
	public static FREContext context = null;
	
	public static boolean release = false;
	public static boolean active = false;
	
	@Override
	public FREContext createContext(String contextType) 
	{
		// Each call replaces the shared context, so events go to the most recent one.
		context = new PetsExtensionContext();
		
		return context;
	}

	@Override
	public void dispose() 
	{
		Logger.debug("Extension disposed");
	}

	@Override
	public void initialize() 
	{
		Logger.debug("Extension initialized");
	}
}
