package com.adobe.fre;

/**
 * Stand-in for the Adobe AIR runtime (the host that loads this extension): a function that
 * ActionScript calls by its name in FREContext.getFunctions().
 */
public interface FREFunction
{
	FREObject call(FREContext context, FREObject[] args);
}
