/*
 * Holds shared string values as mutable public static fields: a key name, a Facebook native ad
 * placement ID and text values.
 */
package com.lanlelin.coffeecupphotoframes;

public class AppConstants {

	public static String POSITION_KEY = "POSITION";
	public static String SPACE_TEXT = " ";
	public static String FACEBOOK_NATIVE_AD_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";
	public static String SPACE_TEXT_ALT = " ";
	public static String EMPTY_TEXT = "";

}
