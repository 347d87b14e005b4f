package com.supersonic.mediationsdk.sdk;

/**
 * Stand-in for the Supersonic ad mediation SDK: hands out the one Supersonic instance.
 */
public class SupersonicFactory
{
	private static Supersonic _instance = null;

	public static synchronized Supersonic getInstance()
	{
		if (_instance == null)
		{
			_instance = new Supersonic();
		}
		return _instance;
	}
}
