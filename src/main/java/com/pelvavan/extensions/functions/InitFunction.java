/*
 * Runs start-up setup. The first argument sets the shared PetsExtension.release flag. When the
 * flag is false, the signing certificates of the package named by Constants.ID are hashed and
 * written to the debug log. Every call then hands the application context to the Notifications
 * singleton, and the result is null.
 */
package com.pelvavan.extensions.functions;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.Logger;
import com.pelvavan.extensions.PetsExtension;
import com.pelvavan.extensions.notifications.Notifications;
import com.pelvavan.extensions.utility.Utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InitFunction implements FREFunction {
	
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		// Are we in a production bundle
		PetsExtension.release = (Boolean) Utility.getFREValue(Constants.TYPE_BOOLEAN, args[0]);
		
		// If not, get and debug the hash key
		if (!PetsExtension.release) {
	        // A missing package or algorithm only skips the hash logging; setup still goes on to
	        // set the notifications context.
	        try {
	            // GET_SIGNATURES is what fills info.signatures; without this flag the loop would
	            // have nothing to hash.
	            PackageInfo info = context.getActivity().getPackageManager().getPackageInfo(
	                    Constants.ID, 
	                    PackageManager.GET_SIGNATURES);
	            for (Signature signature : info.signatures) {
	                // "SHA" is the standard Java alias for SHA-1, so each 20-byte digest is logged
	                // as 28 Base64 characters followed by the line break that Base64.DEFAULT adds.
	                MessageDigest md = MessageDigest.getInstance("SHA");
	                md.update(signature.toByteArray());
	                Logger.debug("KeyHash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
	            }
	        } catch (PackageManager.NameNotFoundException e) {

	        } catch (NoSuchAlgorithmException e) {

	        }
		}
		
		// Set context for push notifications to work 
		Notifications.getInstance().setContext(context.getActivity().getApplicationContext());
		
		return result;
	}
	
}
