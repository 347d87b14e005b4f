package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.model.Placement;

/**
 * Stand-in for the Supersonic ad mediation SDK, with no ad network: each unit is available once
 * initialised, and showing it plays through its listener at once; a rewarded video rewards one unit
 * named after its placement.
 */
public class Supersonic
{
	private OfferwallListener _offerwallListener = null;
	private RewardedVideoListener _rewardedVideoListener = null;
	private boolean _offerwall = false;
	private boolean _rewardedVideo = false;

	Supersonic()
	{
	}

	public void setOfferwallListener(OfferwallListener listener)
	{
		_offerwallListener = listener;
	}

	public void setRewardedVideoListener(RewardedVideoListener listener)
	{
		_rewardedVideoListener = listener;
	}

	public void initOfferwall(Activity activity, String appKey, String userId)
	{
		_offerwall = true;
	}

	public void initRewardedVideo(Activity activity, String appKey, String userId)
	{
		_rewardedVideo = true;
		_rewardedVideoListener.onRewardedVideoInitSuccess();
		_rewardedVideoListener.onVideoAvailabilityChanged(true);
	}

	public void onPause(Activity activity)
	{
	}

	public void onResume(Activity activity)
	{
	}

	public boolean isOfferwallAvailable()
	{
		return _offerwall;
	}

	public boolean isRewardedVideoAvailable()
	{
		return _rewardedVideo;
	}

	public void showOfferwall(String placementName)
	{
		_offerwallListener.onOfferwallOpened();
		_offerwallListener.onOfferwallClosed();
	}

	public void showRewardedVideo(String placementName)
	{
		_rewardedVideoListener.onRewardedVideoAdOpened();
		_rewardedVideoListener.onVideoStart();
		_rewardedVideoListener.onVideoEnd();
		_rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName, 1));
		_rewardedVideoListener.onRewardedVideoAdClosed();
	}
}
