package com.pelvavan.extensions.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvavan.extensions.Constants;

import java.util.HashMap;

/**
 * Pass-through activity: it caches any push or local notification payload, relaunches the app's
 * launcher activity and finishes itself.
 */
public class PushHandlerActivity extends Activity
{
	/**
	 * Static so the payload outlives this short-lived activity. It keeps its old value when the
	 * intent has no payload.
	 */
	public static String currentMessage = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//if the activity was not launched from history
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)
		{
        	//get any launch payload
	    	String payload = getIntent().getStringExtra(Constants.EXTRA_PAYLOAD);
	    	
	    	//if it exists
		    if (payload != null)
		    {
		    	//cache it temporarily
		    	currentMessage = payload;
		    }
		    
		    //get local notification payload
		    Bundle state = getIntent().getBundleExtra(Constants.EXTRA_PAYLOAD_BUNDLE);
		    
		    if (state != null)
		    {
		    	HashMap<String, Object> msg = new HashMap<String, Object>();
		    	msg.put("notificationId", state.getInt(Constants.NOTIFICATION_ID));
		    	msg.put("notificationName", state.getString(Constants.NOTIFICATION_TITLE));
		    	msg.put("notificationLaunch", true);
		    	// Cached as key=value pairs split by colons, as a push payload is, for the next check.
		    	currentMessage = TextUtils.join(":", msg.entrySet());
		    }
        }
	    
	    //create the front launch action
	    Intent appLaunch = new Intent(); 
	    // Same action and category as a home-screen launch, so the launcher activity sees an
	    // ordinary start.
	    appLaunch.setAction(Intent.ACTION_MAIN);
	    appLaunch.addCategory(Intent.CATEGORY_LAUNCHER);
	    
	    //reassign the launcher activity and its flags
	    appLaunch.setComponent(this.getPackageManager().getLaunchIntentForPackage(this.getPackageName()).getComponent());
	    // Together these flags bring an existing app task to the front instead of stacking another
	    // launcher instance.
	    appLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

	    //launch the app
	    startActivity(appLaunch);
	    
	    //remove this state
	    finish();
	}
}
