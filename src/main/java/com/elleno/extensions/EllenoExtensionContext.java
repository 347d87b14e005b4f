/*
 * Bridges calls from an Adobe AIR extension's ActionScript side to EllenoTrackingManager.
 * getFunctions registers one FREFunction per exported name. Each function unpacks its FREObject
 * arguments and calls a private wrapper on the enclosing context, and the wrapper forwards to the
 * static manager with the AIR activity or its Application. If reading the arguments fails, the
 * error is logged and the call ends before the manager is reached. The two query functions wrap
 * their boolean result in a new FREObject.
 */
package com.elleno.extensions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elleno.asotracking.EllenoTrackingManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Adobe AIR native extension context that exposes the Elleno tracking calls to ActionScript. Every
 * bridge function below returns null unless it reports a boolean.
 */
public class EllenoExtensionContext extends FREContext {

	/**
	 * Log tag shared by every FFI error message below.
	 */
	public static final String TAG = "[EllenoEx]";

	/**
	 * Returns a constant true, since this context is built only for Android.
	 */
	private boolean isAndroid() {
		return true;
	}

	/**
	 * Passes the Application rather than the Activity, while every other wrapper passes
	 * getActivity() itself.
	 */
	private void initElleno() {
		EllenoTrackingManager.initialize(getActivity().getApplication());
	}

	private void uploadRegistrationEvent(String eventName) {
		EllenoTrackingManager.uploadRegistrationEvent(getActivity(), eventName);
	}

	/**
	 * price is a boxed Double so that a missing price can reach the manager as null.
	 */
	private void uploadPurchaseEvent(String productId, Double price,
			String currency) {
		EllenoTrackingManager.uploadPurchaseEvent(getActivity(), productId,
				price, currency);
	}

	private void uploadCustomEvent() {
		EllenoTrackingManager.uploadCustomEvent(getActivity());
	}

	private void setClientId(String clientId) {
		EllenoTrackingManager.setClientId(getActivity(), clientId);
	}

	private void setAppTrackingEnabled(boolean enabled) {
		EllenoTrackingManager.setAppTrackingEnabled(getActivity(), enabled);
	}

	private boolean isAppTrackingEnabled() {
		return EllenoTrackingManager.isAppTrackingEnabled();
	}

	/**
	 * Nothing to release, because the context keeps no fields of its own.
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Builds a fresh map on every call. The keys are the names ActionScript uses to invoke each
	 * function, so renaming a key breaks the matching caller.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("ffiInitElleno", new InitEllenoFunction());
		functionMap.put("ffiUploadRegistrationEvent",
				new UploadRegistrationEventFunction());
		functionMap.put("ffiUploadPurchaseEvent",
				new UploadPurchaseEventFunction());
		functionMap.put("ffiUploadCustomEvent", new UploadCustomEventFunction());
		functionMap.put("ffiSetClientId", new SetClientIdFunction());
		functionMap.put("ffiIsAndroid", new IsAndroidFunction());
		functionMap.put("ffiIsAppTrackingEnabled",
				new IsAppTrackingEnabledFunction());
		functionMap.put("ffiSetAppTrackingEnabled",
				new SetAppTrackingEnabledFunction());

		return functionMap;
	}

	/**
	 * Inner, non-static classes, so each function can reach the wrappers through
	 * EllenoExtensionContext.this; the context argument passed to call is not used.
	 */
	private class IsAndroidFunction implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			boolean ret = EllenoExtensionContext.this.isAndroid();

			FREObject res = null;
			// newObject throws FREWrongThreadException when called off the AIR runtime's thread;
			// res then stays null and ActionScript receives null instead of a Boolean.
			try {
				res = FREObject.newObject(ret);
			} catch (FREWrongThreadException ex) {
				Log.d(TAG, "FFI Error:");
				ex.printStackTrace();
			}

			return res;
		}
	}

	private class InitEllenoFunction implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			EllenoExtensionContext.this.initElleno();

			return null;
		}

	}

	/**
	 * Uses the same wrapping as IsAndroidFunction, but the value is the manager's current tracking
	 * setting.
	 */
	private class IsAppTrackingEnabledFunction implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			boolean ret = EllenoExtensionContext.this.isAppTrackingEnabled();

			FREObject res = null;
			try {
				res = FREObject.newObject(ret);
			} catch (FREWrongThreadException ex) {
				Log.d(TAG, "FFI Error:");
				ex.printStackTrace();
			}

			return res;
		}
	}

	private class SetAppTrackingEnabledFunction implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			boolean enabled = false;
			// A missing argument (ArrayIndexOutOfBoundsException) or a non-Boolean value is caught
			// here, and the call returns without touching the setting, so the default false is
			// never forwarded.
			try {
				enabled = args[0].getAsBool();
			} catch (Exception ex) {
				Log.d(TAG, "FFI Error:");
				ex.printStackTrace();
				return null;
			}

			EllenoExtensionContext.this.setAppTrackingEnabled(enabled);

			return null;
		}
	}

	private class SetClientIdFunction implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			String clientId = null;
			try {
				// If the read fails, the client id is left as it was rather than being set to
				// null.
				clientId = args[0].getAsString();
			} catch (Exception ex) {
				Log.d(TAG, "FFI Error:");
				ex.printStackTrace();
				return null;
			}

			EllenoExtensionContext.this.setClientId(clientId);

			return null;
		}
	}

	/**
	 * Takes no arguments, and any that ActionScript passes are ignored.
	 */
	private class UploadCustomEventFunction implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			EllenoExtensionContext.this.uploadCustomEvent();

			return null;
		}
	}

	private class UploadPurchaseEventFunction implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			String productId = null;
			double price = 0;
			String currency = null;
			// All three reads share one try, so a bad value in any position, such as a string in
			// args[1], drops the whole event. Once the reads succeed, a price of 4.99 is boxed to
			// the Double 4.99, while -1 is sent as null.
			try {
				productId = args[0].getAsString();
				price = args[1].getAsDouble();
				currency = args[2].getAsString();
			} catch (Exception ex) {
				Log.d(TAG, "FFI Error:");
				ex.printStackTrace();
				return null;
			}

			// A price of -1 means no price was given
			EllenoExtensionContext.this.uploadPurchaseEvent(productId,
					(price == -1 ? null : price), currency);

			return null;
		}
	}

	private class UploadRegistrationEventFunction implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			String eventName = null;
			try {
				// Uses the same guard as the other setters: no event is uploaded when the name
				// can't be read.
				eventName = args[0].getAsString();
			} catch (Exception ex) {
				Log.d(TAG, "FFI Error:");
				ex.printStackTrace();
				return null;
			}

			EllenoExtensionContext.this.uploadRegistrationEvent(eventName);

			return null;
		}
	}
}
