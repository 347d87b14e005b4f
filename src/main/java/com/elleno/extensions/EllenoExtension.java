/*
 * Extension initializer for the AIR runtime: any context type gets a fresh EllenoExtensionContext,
 * and initialize and dispose do nothing.
 */
package com.elleno.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class EllenoExtension implements FREExtension
{
	@Override
	public FREContext createContext(String contextType)
	{
		return new EllenoExtensionContext();
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void initialize()
	{
	}
}
