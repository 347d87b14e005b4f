package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

/**
 * Stand-in for the Supersonic ad mediation SDK: told what the offerwall does.
 */
public interface OfferwallListener
{
	void onOfferwallInitFail(SupersonicError se);

	void onOfferwallOpened();

	void onOfferwallShowFail(SupersonicError se);

	boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

	void onGetOfferwallCreditsFail(SupersonicError se);

	void onOfferwallClosed();
}
