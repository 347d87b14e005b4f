package com.google.android.gms.common;

/**
 * Stand-in for Google Play services: the Play services app needs an update or repair.
 */
public class GooglePlayServicesRepairableException extends Exception
{
}
