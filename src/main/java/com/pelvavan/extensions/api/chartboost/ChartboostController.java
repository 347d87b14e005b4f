/*
 * Wraps the Chartboost SDK in a lazily created singleton that shows interstitials at the "Default"
 * location. init keeps the activity, starts the SDK, installs the logging delegate, runs the
 * create and start lifecycle steps and caches a first interstitial. show and the other lifecycle
 * methods do nothing before init. Showing and caching are both posted to the stored activity's UI
 * thread. The delegate logs each callback and answers true to every should query, so it never
 * stops the SDK from requesting or displaying an ad.
 */
package com.pelvavan.extensions.api.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.pelvavan.extensions.Logger;

public class ChartboostController {
	private static ChartboostController _instance = null;
	private boolean _init = false;
	/**
	 * Set by init. show and loadAd post to this activity, while resume, pause and destroy use the
	 * activity passed to them.
	 */
	private Activity _activity;

	public static ChartboostController getInstance() {
		if (_instance == null) {
			_instance = new ChartboostController();
		}
		return _instance;
	}

	/**
	 * _init is set before loadAd because loadAd's own guard would otherwise skip the first
	 * caching. The delegate field is built when the instance is constructed, so setDelegate never
	 * receives null.
	 */
	public void init(Activity activity, String appId, String appSign) {
		_activity = activity;
		Chartboost.startWithAppId(_activity, appId, appSign);
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(_activity);
		Chartboost.onStart(_activity);
		_init = true;
		loadAd();
		Logger.debug("Creating chartboost");
	}

	/**
	 * Shows whatever the SDK has cached for "Default". The call is posted to the UI thread, so
	 * show returns before the ad appears.
	 */
	public void show() {
		if (_init) {
			Logger.debug("Show chartboost");
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Chartboost.showInterstitial("Default");
				}
			});
		}
	}

	/**
	 * Calls made before init are dropped, so these forwards always follow the onCreate and onStart
	 * that init issued.
	 */
	public void resume(Activity activity) {
		if (_init) {
			Logger.debug("Starting chartboost");
			Chartboost.onResume(activity);
		}
	}

	public void pause(Activity activity) {
		if (_init) {
			Logger.debug("Pause chartboost");
			Chartboost.onPause(activity);
		}
	}

	public void destroy(Activity activity) {
		if (_init) {
			Logger.debug("Destroy chartboost");
			Chartboost.onDestroy(activity);
		}
	}

	/**
	 * Private and called only from init; it requests an interstitial for "Default" ahead of any
	 * show call.
	 */
	private void loadAd() {
		if (_init) {
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Chartboost.cacheInterstitial("Default");
				}
			});
		}
	}

	/**
	 * An anonymous delegate created along with each instance. Every callback logs its event, and a
	 * null location is printed as the text null.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {
		@Override
		public boolean shouldRequestInterstitial(String location) {
			Logger.debug("SHOULD REQUEST INTERSTITIAL '"
					+ (location != null ? location : "null"));
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Logger.debug("SHOULD DISPLAY INTERSTITIAL '"
					+ (location != null ? location : "null"));
			return true;
		}

		@Override
		public void didCacheInterstitial(String location) {
			Logger.debug("DID CACHE INTERSTITIAL '"
					+ (location != null ? location : "null"));
		}

		// error.name() gives the enum constant's name for the log. The failure is only logged, and
		// nothing here retries the load.
		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			Logger.debug("DID FAIL TO LOAD INTERSTITIAL '"
					+ (location != null ? location : "null") + "' Error: "
					+ error.name());
		}

		@Override
		public void didDismissInterstitial(String location) {
			Logger.debug("DID DISMISS INTERSTITIAL: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didCloseInterstitial(String location) {
			Logger.debug("DID CLOSE INTERSTITIAL: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didClickInterstitial(String location) {
			Logger.debug("DID CLICK INTERSTITIAL: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didDisplayInterstitial(String location) {
			Logger.debug("DID DISPLAY INTERSTITIAL: "
					+ (location != null ? location : "null"));
		}

		/*
		 * MoreApps delegate methods
		 */

		@Override
		public boolean shouldRequestMoreApps(String location) {
			// The MoreApps callbacks follow the interstitial pattern: each one logs, and the
			// should queries return true.
			Logger.debug("SHOULD REQUEST MORE APPS: "
					+ (location != null ? location : "null"));
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps(String location) {
			Logger.debug("SHOULD DISPLAY MORE APPS: "
					+ (location != null ? location : "null"));
			return true;
		}

		@Override
		public void didFailToLoadMoreApps(String location,
				CBError.CBImpressionError error) {
			Logger.debug("DID FAIL TO LOAD MOREAPPS "
					+ (location != null ? location : "null") + " Error: "
					+ error.name());
		}

		@Override
		public void didCacheMoreApps(String location) {
			Logger.debug("DID CACHE MORE APPS: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didDismissMoreApps(String location) {
			Logger.debug("DID DISMISS MORE APPS "
					+ (location != null ? location : "null"));

		}

		@Override
		public void didCloseMoreApps(String location) {
			Logger.debug("DID CLOSE MORE APPS: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didClickMoreApps(String location) {
			Logger.debug("DID CLICK MORE APPS: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didDisplayMoreApps(String location) {
			Logger.debug("DID DISPLAY MORE APPS: "
					+ (location != null ? location : "null"));
		}

		// Reports a click the SDK could not record, identified by the clicked uri rather than a
		// location.
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			Logger.debug("DID FAILED TO RECORD CLICK "
					+ (uri != null ? uri : "null") + ", error: " + error.name());
		}

		/*
		 * REWARDED VIDEO DELEGATE METHODS
		 */
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			// The rewarded video callbacks build their messages with String.format, where %s takes
			// the location or the text null.
			Logger.debug(String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'",
					location != null ? location : "null"));
			return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) {
			Logger.debug(String.format("DID CACHE REWARDED VIDEO: '%s'",
					location != null ? location : "null"));
		}

		// Only logged; no rewarded video is re-requested after a failed load.
		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			Logger.debug(String.format(
					"DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
					location != null ? location : "null", error.name()));
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			Logger.debug(String.format("DID DISMISS REWARDED VIDEO '%s'",
					location != null ? location : "null"));
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			Logger.debug(String.format(
					"DID CLOSE REWARDED VIDEO '%s'",
					(location != null ? location : "null")));
		}

		@Override
		public void didClickRewardedVideo(String location) {
			Logger.debug(String.format(
					"DID CLICK REWARDED VIDEO '%s'",
					(location != null ? location : "null")));
		}

		// reward is the amount the SDK reports and is only logged, so this class grants nothing.
		// For example, location "Default" with reward 10 logs "DID COMPLETE REWARDED VIDEO
		// 'Default' FOR REWARD 10".
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			Logger.debug(String
					.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
							(location != null ? location : "null"), reward));
		}

		// The last callback, which like the others only logs.
		@Override
		public void didDisplayRewardedVideo(String location) {
			Logger.debug(String.format("DID DISPLAY REWARDED VIDEO: '%s'",
					location != null ? location : "null"));
		}
	};
}
