/*
 * Hands the AIR side the same fixed key string on every call, ignoring the arguments.
 */
package com.pelvavan.extensions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelvavan.extensions.utility.Utility;

public class GooglePlayStorePublicKeyFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		// The key is a literal in the code, so changing it means rebuilding the extension.
		return Utility.getFREObject(1, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhtVbb1n8K4QM+kBrO5iknEt7fIaiOYQT6x7QYyq5ODWRAADOzvYxLT3Qbgcm3EWGDXX+gExmJ3UU24dA4pzuFm3j6j0MK7K+8gXhREVPlguTFemH3+34CnQ+pf6+sbsqyBHua9wkWMsSIwdEPXQbxenMlxsStDzghY6PZh4PnHAT4o+Ejdin0dh5ldsZQUFg8ssPxUKNUp5+9j7trmGjDR0+aD5rPiNP3COxVaRC4jT75mYI5RE4qeBdAMM2/LdT+mO0YvNbhZOn5kF4PAE48Pvo3lh3oKtkaM10achMvYO+5Rm8/+UrVKDbxvStb0g1gM/ae60THtouLUu8BRdOVwIDAQAB");
	}

}
