/*
 * Handles the "init" command from the extension by passing the token in argument 1 and the current
 * activity to the Mixpanel singleton. Other commands are ignored, and null is always returned.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.api.mixpanel.MixpanelController;
import com.pelvavan.extensions.utility.Utility;

public class MixpanelFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] values )
	{
		String type = (String)Utility.getFREValue( Constants.TYPE_STRING, values[0] );
		if( type.equals("init") )
		{
			String token = (String)Utility.getFREValue( Constants.TYPE_STRING, values[1] );
			MixpanelController.getInstance().init( context.getActivity(), token );
		}
		
		return null;
	}

}
