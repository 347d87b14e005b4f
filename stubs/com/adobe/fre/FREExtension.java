package com.adobe.fre;

/**
 * Stand-in for the Adobe AIR runtime (the host that loads this extension): the initializer that the
 * runtime creates, initializes and asks for a context.
 */
public interface FREExtension
{
	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
