package com.adjust.sdk;

/**
 * Stand-in for the Adjust attribution SDK: told of each tracked event or revenue.
 */
public interface OnFinishedListener
{
	void onFinishedTracking(ResponseData responseData);
}
