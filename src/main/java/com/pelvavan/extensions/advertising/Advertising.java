/*
 * Fetches the device's advertising id on a background thread and reports it to ActionScript as an
 * ADVERTISING status event whose level is a JSON string.
 */
package com.pelvavan.extensions.advertising;

import android.app.Activity;
import android.os.AsyncTask;

import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.PetsExtension;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Advertising
{
	/**
	 * Returns at once; the result arrives later through PetsExtension.context, which createContext
	 * must already have set.
	 */
	public static void getID(final Activity activity)
	{
		//execute task
		AsyncTask.execute(new Runnable()
		{
			@Override
		    public void run()
		    {
				//try to access the id, return nulls if it fails
		        AdvertisingIdClient.Info adInfo = null;
		        try
		        {
		            // This lookup blocks and must not run on the main thread, which is why it is
		            // wrapped in AsyncTask.execute.
		            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
		        }
		        catch (IOException e)
		        {
		        	//ignore exception
		        }
		        catch (GooglePlayServicesRepairableException e)
		        {
		        	//ignore exception
				}
		        catch (GooglePlayServicesNotAvailableException e)
		        {
		        	//ignore exception
				}

		        String id = (adInfo != null ? adInfo.getId() : null);
		        // On any caught failure adInfo stays null, so optout falls back to true; org.json
		        // drops keys put with a null value, which gives a level of {"optout":true} with no
		        // id.
		        boolean optout = (adInfo != null ? adInfo.isLimitAdTrackingEnabled() : true);
		        
		        //construct json
		        JSONObject obj = new JSONObject();
		        
		        try 
                {
					obj.put("id", id);
					obj.put("optout", optout);
				} 
                catch (JSONException e) 
                {
					
				}

		        //dispatch to flash
		        PetsExtension.context.dispatchStatusEventAsync(Constants.ADVERTISING, obj.toString());
		    }
		});
	}
}
