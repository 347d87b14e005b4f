/*
 * Collects the string keys and integer codes shared across the extension: intent action and extra
 * names, event codes passed to ActionScript through status events, fixed app settings, and numeric
 * type tags.
 */
package com.pelvavan.extensions;

public class Constants {
	//Action strings
	public static final String DISPLAY_MESSAGE_ACTION = "com.pelvavan.extensions.DISPLAY_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_PAYLOAD = "payload";
    /**
     * Key of the Bundle that carries a local notification's id and title, read back under
     * NOTIFICATION_ID and NOTIFICATION_TITLE.
     */
    public static final String EXTRA_PAYLOAD_BUNDLE = "payload_bundle";
    public static final String EXTRA_ALERT = "alert";
	
	//Event message
    public static final String NOTIFICATION = "notification";
    public static final String NOTIFICATION_TITLE = "notification_title";
    public static final String NOTIFICATION_MESSAGE = "notification_message";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String PUSHTOKEN = "pushtoken";
    /**
     * Sent as both event code and level whenever an offerwall or rewarded video closes, fails to
     * show or is unavailable.
     */
    public static final String SONICCLOSED = "sonicclosed";
	public static final String SONICREWARD = "sonicreward";
	/**
	 * The level of this event is a JSON string holding the advertising id and the optout flag.
	 */
	public static final String ADVERTISING = "advertising";

	//Other settings
	public static final String TAG = "Pets";
	public static final String TITLE = "CurioQuest";
	public static final String ID = "air.com.examplestudio.pets";
	public static final String GCM_ID = "YOUR_GCM_SENDER_ID";
	public static final String GOOGLE_PLAY_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhtVbb1n8K4QM+kBrO5iknEt7fIaiOYQT6x7QYyq5ODWRAADOzvYxLT3Qbgcm3EWGDXX+gExmJ3UU24dA4pzuFm3j6j0MK7K+8gXhREVPlguTFemH3+34CnQ+pf6+sbsqyBHua9wkWMsSIwdEPXQbxenMlxsStDzghY6PZh4PnHAT4o+Ejdin0dh5ldsZQUFg8ssPxUKNUp5+9j7trmGjDR0+aD5rPiNP3COxVaRC4jT75mYI5RE4qeBdAMM2/LdT+mO0YvNbhZOn5kF4PAE48Pvo3lh3oKtkaM10achMvYO+5Rm8/+UrVKDbxvStb0g1gM/ae60THtouLUu8BRdOVwIDAQAB";
	public static final String GOOGLE_PLAY_PUBLIC_KEY_CYPHER = "YOUR_PUBLIC_KEY_CYPHER";
	
	//Types
	public static final int  TYPE_NONE 	   = 0;
	public static final int  TYPE_STRING   = 1;
	public static final int  TYPE_NUMBER   = 2;
	public static final int  TYPE_BOOLEAN  = 3;
	public static final int  TYPE_VECTOR   = 4;
	public static final int  TYPE_DICTIONARY = 5;
	public static final int  TYPE_INT = 6;
	public static final int  TYPE_LONG = 7;
}
