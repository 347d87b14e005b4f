/*
 * Builder stores kits and a debug flag for build, and with only reports them.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Fabric kit loader: starting it starts its kits, which here only logs.
 */
public class Fabric
{
	private final Object[] _kits;
	private final boolean _debuggable;

	private Fabric(Object[] kits, boolean debuggable)
	{
		_kits = kits;
		_debuggable = debuggable;
	}

	public static Fabric with(Fabric fabric)
	{
		Log.i("Fabric", "Started " + fabric._kits.length + " kit(s), debuggable " + fabric._debuggable);
		return fabric;
	}

	public static class Builder
	{
		private Object[] _kits = new Object[0];
		private boolean _debuggable = false;

		public Builder(Context context)
		{
		}

		public Builder kits(Object... kits)
		{
			_kits = kits;
			return this;
		}

		public Builder debuggable(boolean debuggable)
		{
			_debuggable = debuggable;
			return this;
		}

		public Fabric build()
		{
			return new Fabric(_kits, _debuggable);
		}
	}
}
