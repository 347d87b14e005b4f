package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Adobe AIR runtime (the host that loads this extension): an extension context,
 * bound by the host to the AIR app's activity; status events go to the host's listener.
 */
public abstract class FREContext
{
	/**
	 * The host's side of dispatchStatusEventAsync.
	 */
	public interface StatusEventListener
	{
		void onStatusEvent(String code, String level);
	}

	private Activity _activity = null;
	private StatusEventListener _listener = null;

	/**
	 * What the runtime does once it has created the context.
	 */
	public void bind(Activity activity, StatusEventListener listener)
	{
		_activity = activity;
		_listener = listener;
	}

	public Activity getActivity()
	{
		return _activity;
	}

	public void dispatchStatusEventAsync(String code, String level)
	{
		if (_listener != null)
		{
			_listener.onStatusEvent(code, level);
		}
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}
