package com.google.android.gms.common;

/**
 * Stand-in for Google Play services: the device has no Play services app.
 */
public class GooglePlayServicesNotAvailableException extends Exception
{
}
