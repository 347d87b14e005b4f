/*
 * Routes Tapjoy commands by the string in the first argument. "init" takes an app ID and secret,
 * "action" a completed-action name, and "offerwall" needs no further arguments. Unknown commands
 * do nothing, and null is always returned.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.api.tapjoy.TJController;
import com.pelvavan.extensions.utility.Utility;

public class TapjoyFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] values )
	{
		String type = (String)Utility.getFREValue( Constants.TYPE_STRING, values[0] );
		if( type.equals("init") )
		{
			String appID = (String)Utility.getFREValue( Constants.TYPE_STRING, values[1] );
			String appSecret = (String)Utility.getFREValue( Constants.TYPE_STRING, values[2] );
			// The application context is passed rather than the activity, unlike the Adjust and
			// Mixpanel init calls.
			TJController.getInstance().init( context.getActivity().getApplicationContext(), appID, appSecret );
		}
		else if( type.equals("action") )
		{
			String tj_type = (String)Utility.getFREValue( Constants.TYPE_STRING, values[1] );
			Logger.debug( "Action complete "+tj_type );
			TJController.getInstance().sendAction( tj_type );
		}
		else if( type.equals("offerwall") )
		{
			Logger.debug( "Show TapJoy" );
			TJController.getInstance().showOfferwall();
		}
		return null;
	}

}
