package com.adobe.fre;

/**
 * Stand-in for the Adobe AIR runtime (the host that loads this extension): thrown when a value is
 * touched outside the thread the runtime calls the extension on.
 */
public class FREWrongThreadException extends Exception
{
}
