package com.supersonic.mediationsdk.logger;

/**
 * Stand-in for the Supersonic ad mediation SDK: why an ad unit failed.
 */
public class SupersonicError
{
	private final String _errorMessage;

	public SupersonicError(String errorMessage)
	{
		_errorMessage = errorMessage;
	}

	public String getErrorMessage()
	{
		return _errorMessage;
	}
}
