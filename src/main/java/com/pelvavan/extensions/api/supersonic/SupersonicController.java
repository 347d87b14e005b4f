package com.pelvavan.extensions.api.supersonic;

import android.app.Activity;

import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.PetsExtension;
import com.pelvavan.extensions.uuid.UID;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves both the offerwall and rewarded video. Results reach the Flash side only as
 * SONICCLOSED or SONICREWARD status events.
 */
public class SupersonicController implements OfferwallListener, RewardedVideoListener
{
	private static SupersonicController _instance = null;
	
	/**
	 * Set only after both init calls, so pause and resume do nothing until init has run.
	 */
	private boolean _init = false;
	
	public static SupersonicController getInstance()
	{
		if (_instance == null)
		{
			_instance = new SupersonicController();
		}
		
		return _instance;
	}
	
	public void init(Activity activity, String id)
	{
		// Listeners are set before init, so failures reported during init reach this object.
		SupersonicFactory.getInstance().setOfferwallListener(this);
		SupersonicFactory.getInstance().setRewardedVideoListener(this);
        
		// Both units share the same app id and use the device UID as the user id.
		SupersonicFactory.getInstance().initOfferwall(activity, id, UID.getUID(activity.getApplicationContext()));
		SupersonicFactory.getInstance().initRewardedVideo(activity, id, UID.getUID(activity.getApplicationContext()));
        
        _init = true;
	}
	
	public void pause(Activity activity)
	{
		if (_init)
			SupersonicFactory.getInstance().onPause(activity);
	}
	
	public void resume(Activity activity)
	{
		if (_init)
			SupersonicFactory.getInstance().onResume(activity);
	}
	
	public void showOfferwall()
	{	
		// When no offerwall is available, SONICCLOSED is sent at once, so the caller gets a close
		// event either way.
		if (SupersonicFactory.getInstance().isOfferwallAvailable())
		{
			SupersonicFactory.getInstance().showOfferwall("IAP_Store");
		}
		else
		{
			// Dispatch goes through the static context, so this needs createContext to have run.
			PetsExtension.context.dispatchStatusEventAsync(Constants.SONICCLOSED, Constants.SONICCLOSED);
		}
		
		Logger.debug("Show offerwall");
	}
	
	public void showAd()
	{
		// Same rule as the offerwall: an unavailable video still yields SONICCLOSED.
		if (SupersonicFactory.getInstance().isRewardedVideoAvailable())
		{
			SupersonicFactory.getInstance().showRewardedVideo("Item_Store");
		}
		else
		{
			PetsExtension.context.dispatchStatusEventAsync(Constants.SONICCLOSED, Constants.SONICCLOSED);
		}
		
		Logger.debug("Show ad");
	}
	
	/**
	   * Callback for init request.
	   * @param se - SupersonicError object which represents the reason of initOfferwall failure.
	   *
	   */
	  @Override
	  public void onOfferwallInitFail(SupersonicError se) 
	  {
		  // An init failure is only logged, and no event is sent.
		  Logger.debug("Supersonic offerwall failed with error " + se.getErrorMessage());
	  }
	
	  /**
	   * Callback for show request of OfferWall when the OW was opened succesfully.
	   *
	   */
	  @Override
	  public void onOfferwallOpened()
	  {
	
	  }
	
	  /**
	   * Callback for show request of OfferWall when the show mechanism fails.
	   * @param se - SupersonicError object which represents the reason of showOfferwall failure.
	   *
	   */
	  @Override
	  public void onOfferwallShowFail(SupersonicError se) 
	  {
		  // A failed show ends with the same SONICCLOSED event as a normal close.
		  PetsExtension.context.dispatchStatusEventAsync(Constants.SONICCLOSED, Constants.SONICCLOSED);
	  }
	
	  /**
	   * Invoked each time the user completes an offer.
	   * Award the user with the credit amount corresponding to the value of the ‘credits’
	   * parameter.
	   * @param credits - The number of credits the user has earned.
	   * @param totalCredits - The total number of credits ever earned by the user.
	   * @param totalCreditsFlag - In some cases, we won’t be able to provide the exact
	   * amount of credits since the last event (specifically if the user clears
	   * the app’s data). In this case the ‘credits’ will be equal to the ‘totalCredits’, and
	   * this flag will be ‘true’.
	   * @return boolean - true if you received the credits and increment the user’s balance
	   * false if you didn’t received the reward
	   *
	   */
	  @Override
	  public boolean onOfferwallAdCredited(int credits, int totalCredits,
	                                          boolean totalCreditsFlag)
	  {	  
		  // Always acknowledges the credits, and no event is sent for them.
		  return true;
	  }
	
	  /**
	   * Invoked when the method 'getOfferwallCredits' fails to retrieve
	   * the user's credit balance info.
	   * @param se - SupersonicError object which represents the reason of 'getOfferwallCredits' failure.
	   *
	   */
	  @Override
	  public void onGetOfferwallCreditsFail(SupersonicError se)
	  {

	  }
	
	  /**
	   * Invoked when the user is about to return to the application after closing the Offerwall.
	   */
	  @Override
	  public void onOfferwallClosed()
	  {
		  PetsExtension.context.dispatchStatusEventAsync(Constants.SONICCLOSED, Constants.SONICCLOSED);
	  }
	
	  /**
	   * Invoked when there is a change in the ad availability status.
	   * @param available - value will change to true when rewarded videos are available.
	   *
	   *        You can then show the video by calling showRewardedVideo().
	   *        Value will change to false when no videos are available.
	   */
	  @Override
	  public void onVideoAvailabilityChanged(boolean available)
	  {
	
	  }
	
	  /**
	   * Invoked when the user is about to return to the application after closing the Rewarded Video ad unit ,
	   * or if the video finishes playing.
	   */
	  @Override
	  public void onVideoEnd()
	  {
	
	  }
	
	  /**
	   * Invoked when the video ad starts playing.
	   */
	  @Override
	  public void onVideoStart()
	  {
	
	  }

	  /**
	   * Invoked when the RewardedVideo ad view is about to be closed.
	   * Your activity will now regain its cursor position.
	   */
	  @Override
	  public void onRewardedVideoAdClosed() 
	  {
		  // Sent on every close, whether or not a reward event was dispatched.
		  PetsExtension.context.dispatchStatusEventAsync(Constants.SONICCLOSED, Constants.SONICCLOSED);
	  }

	  /**
	   * Invoked when the Rewarded Video ad view has opened.
	   * Your activity will lose focus.
	   */
	  @Override
	  public void onRewardedVideoAdOpened()
	  {
	
	  }

	  /**
	   * Invoked when the initialization process has failed.
	   * @param se - SupersonicError object which contains information about the failure.
	   */
	  @Override
	  public void onRewardedVideoInitFail(SupersonicError se)
	  {
		  // Logged only, and the Flash side is not told.
		  Logger.debug("Supersonic reward video failed with error " + se.getErrorMessage());
	  }

	  /**
	   * Invoked when SDK RewardedVideo process succeeded.
	   */
	  @Override
	  public void onRewardedVideoInitSuccess() 
	  {
		  Logger.debug("Supersonic reward video init");
	  }

	  /**
	   * Invoked when the video ad fails to show.
	   * @param se - SupersonicError object which contains information about the failure.
	   */
	  @Override
	  public void onRewardedVideoShowFail(SupersonicError se) 
	  {
		  PetsExtension.context.dispatchStatusEventAsync(Constants.SONICCLOSED, Constants.SONICCLOSED);
	  }

	  /**
	   * Invoked when the user completed the video and should be rewarded.
	   *
	   * @param placement - Placement object which contains the reward data
	   *
	   */
	@Override
	public void onRewardedVideoAdRewarded(Placement placement) 
	{
		 // The reward goes out as its own SONICREWARD event, for example {"item":"coins","qty":5}.
		 // Nothing here fixes its order relative to SONICCLOSED.
		 String name = placement.getRewardName();
	     int amount = placement.getRewardAmount(); 
	     
	     try 
	     {
			JSONObject obj = new JSONObject().put("item", name).put("qty", amount);
			PetsExtension.context.dispatchStatusEventAsync(Constants.SONICREWARD, obj.toString());
		} 
	     catch (JSONException e) 
	     {
			// On a JSON error no reward event is sent at all.
			e.printStackTrace();
		}
	}
}
