package com.supersonic.mediationsdk.model;

/**
 * Stand-in for the Supersonic ad mediation SDK: the reward of a rewarded-video placement.
 */
public class Placement
{
	private final String _rewardName;
	private final int _rewardAmount;

	public Placement(String rewardName, int rewardAmount)
	{
		_rewardName = rewardName;
		_rewardAmount = rewardAmount;
	}

	public String getRewardName()
	{
		return _rewardName;
	}

	public int getRewardAmount()
	{
		return _rewardAmount;
	}
}
