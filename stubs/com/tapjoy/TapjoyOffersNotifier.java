package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK: told whether the offer wall could be shown.
 */
public interface TapjoyOffersNotifier
{
	void getOffersResponse();

	void getOffersResponseFailed(String error);
}
