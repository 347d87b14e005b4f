package com.pelvavan.extensions.api.mixpanel;

import android.content.Context;

import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.uuid.UID;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class MixpanelController
{
	/**
	 * Created lazily on first use and shared by every caller afterwards.
	 */
	private static MixpanelController _instance;
	private String _token;
	private boolean _init = false;
	
	public static MixpanelController getInstance()
	{
		if(_instance == null)
			_instance = new MixpanelController();
		return _instance;
	}
	
	public void init( Context context, String token )
	{
		// Initialize Mixpanel analytics for the project
		Logger.debug("Starting MixPanel");
		// Kept so that endSession can ask getInstance for the instance under the same token.
		_token = token;
        MixpanelAPI mMixpanel = MixpanelAPI.getInstance( context, _token);
        Logger.debug("Got instance of Mixpanel API");
        MixpanelAPI.People people = mMixpanel.getPeople();
        
        //Identify the user by the device UID
        String uid = UID.getUID(context);
        
        //make a call to identify 
        people.identify( uid );
        
        //Initialize Google GCM support
        people.initPushHandling( Constants.GCM_ID );
        
        //before leaving, send off the engage and event data
        mMixpanel.flush();
        
        // Set only after identify and the first flush, so endSession does nothing until init has
        // fully run.
        _init = true;
        
        Logger.debug("MixPanel init");
	}
	
	public void endSession( Context context )
	{
		// Before init, _token is still null, so no flush is attempted.
		if(_init)
		{
			Logger.debug("Closing MixPanel and flushing events");
			MixpanelAPI mMixpanel = MixpanelAPI.getInstance( context, _token);
			mMixpanel.flush();
		}
	}
}
