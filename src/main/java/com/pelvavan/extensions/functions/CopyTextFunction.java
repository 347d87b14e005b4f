/*
 * Copies the string in the first argument to the system clipboard, choosing the clipboard API by
 * the running Android version, and always returns null.
 */
package com.pelvavan.extensions.functions;

import android.content.Context;
import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.Constants;
import com.pelvavan.extensions.utility.Utility;

public class CopyTextFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		String text = (String) Utility.getFREValue(Constants.TYPE_STRING, args[0]);
		int sdk = Build.VERSION.SDK_INT;
		// Before Honeycomb (API 11) only android.text.ClipboardManager exists, while ClipData and
		// setPrimaryClip start at API 11, so older devices must take this branch.
		if (sdk < Build.VERSION_CODES.HONEYCOMB)  {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
			clipboard.setText(text); 
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
			// The first argument to newPlainText is only the clip's label; the copied content is
			// the text.
			android.content.ClipData clip = android.content.ClipData.newPlainText("Dawn of the Dragons", text); 
			clipboard.setPrimaryClip(clip);
		}
		
		return null;
	}

}
