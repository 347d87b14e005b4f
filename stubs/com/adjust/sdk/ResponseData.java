package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Adjust attribution SDK: the answer to one tracked event or revenue, holding
 * what was tracked.
 */
public class ResponseData
{
	private final Map<String, String> _data = new HashMap<String, String>();

	ResponseData(String activityKind, String key, String value)
	{
		_data.put("activityKind", activityKind);
		_data.put(key, value);
	}

	public Map<String, String> toDic()
	{
		return _data;
	}
}
