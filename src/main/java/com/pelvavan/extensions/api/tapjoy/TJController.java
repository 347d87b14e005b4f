/*
 * Wraps the Tapjoy SDK in a lazily created singleton. init connects with the app ID, secret and a
 * flag table carrying the device UID as user id. pause, resume, sendAction and showOfferwall
 * forward to the shared connect instance only once init has set the flag, so calls made before
 * init do nothing.
 */
package com.pelvavan.extensions.api.tapjoy;

import android.content.Context;

import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.PetsExtension;
import com.pelvavan.extensions.uuid.UID;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyOffersNotifier;

import java.util.Hashtable;

public class TJController
{
	private static TJController _instance;
	
	private boolean _init = false;
	
	public static TJController getInstance()
	{
		if(_instance == null)
			_instance = new TJController();
		
		return _instance;
	}
	
	public void init( Context context, String appID, String appSecret )
	{
		Hashtable <String,Object> flags = new Hashtable<String,Object>();
		// Logging is on in non-release builds; the flag is passed as the string "true" or "false",
		// not a boolean.
		flags.put( "enable_logging", PetsExtension.release ? "false" : "true" );
		
		//use one similar to Mixpanel
		flags.put( "user_id", UID.getUID( context ) );
		
		TapjoyConnect.requestTapjoyConnect( context, appID, appSecret, flags);
		
		Logger.debug( "Tapjoy setup" );
		
		// Set only after requestTapjoyConnect returns, so the guarded methods never reach
		// getTapjoyConnectInstance before a connect request was made.
		_init = true;
	}
	
	public void pause()
	{
		if(_init)
		{
			TapjoyConnect.getTapjoyConnectInstance().appPause();
		}
	}
	
	public void resume()
	{
		if(_init)
		{
			TapjoyConnect.getTapjoyConnectInstance().appResume();
		}
	}
	
	public void sendAction( String action )
	{
		if(_init)
		{
			TapjoyConnect.getTapjoyConnectInstance().actionComplete( action );
		}
	}
	
	public void showOfferwall()
	{
		if(_init)
		{
			TapjoyConnect.getTapjoyConnectInstance().showOffers( new TapjoyOffersNotifier() {

				@Override
				public void getOffersResponse() {
				}

				@Override
				public void getOffersResponseFailed(String error) {
				}
				
			});
		}
	}
}
