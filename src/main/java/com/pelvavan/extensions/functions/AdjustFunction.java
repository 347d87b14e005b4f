/*
 * Routes an extension call to AdjustController by the command string in the first argument. "init"
 * reads a token, sandbox flag and prefix from arguments 1 to 3; "event" reads an event id and
 * "revenue" an amount from argument 1. Any other command does nothing, and null is returned in
 * every case.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.api.adjust.AdjustController;
import com.pelvavan.extensions.utility.Utility;

public class AdjustFunction implements FREFunction
{
	public AdjustFunction(){}

	@Override
	public FREObject call(FREContext context, FREObject[] values) 
	{
		String type = (String)Utility.getFREValue(Constants.TYPE_STRING, values[0]);
		
		if(type.equals( "init" ))
		{
			String token = (String)Utility.getFREValue( Constants.TYPE_STRING, values[1] );
			boolean sandbox = (Boolean)Utility.getFREValue( Constants.TYPE_BOOLEAN, values[2] );
			String prefix = (String)Utility.getFREValue( Constants.TYPE_STRING, values[3] );
			AdjustController.getInstance().init( context.getActivity(), token, sandbox, prefix );
		}
		else if( type.equals("event") )
		{
			String event_id = (String)Utility.getFREValue(Constants.TYPE_STRING, values[1]);
			AdjustController.getInstance().trackEvent( event_id );
		}
		else if( type.equals("revenue") )
		{
			// The converted value is cast to Double and unboxed, so the argument must come through
			// as a number.
			double amount = (Double)Utility.getFREValue(Constants.TYPE_NUMBER, values[1]);
			AdjustController.getInstance().trackRevenue( amount );
		}
		return null;
	}

}
