/*
 * Wraps android.util.Log under one fixed tag, and every method does nothing while DEBUG is false.
 */
package com.pridedor.global;

/**
 * Debug logger; output is switched on or off with the DEBUG flag.
 */
public final class Log {

	/**
	 * Public and not final, so callers can switch all output off at run time.
	 */
	public static boolean DEBUG = true;
	public static String TAG = "JBS3 Heart Risk";

	public static void v(String message) {
		if (DEBUG)
			android.util.Log.v(TAG, message);
	}

	public static void v(Exception e) {
		if (DEBUG)
			e.printStackTrace();

	}

	/**
	 * Appends a space after every part, so v("a", "b") logs "a b ". A call with a single String
	 * goes to v(String) instead.
	 */
	public static void v(String... message) {
		if (DEBUG) {
			StringBuffer strBuffer = new StringBuffer();
			for (String temp : message) {
				strBuffer.append(temp).append(" ");
			}
			android.util.Log.v(TAG, strBuffer.toString());
		}
	}

	/**
	 * The message goes out at verbose level through v, between two error-level marker lines.
	 */
	public static void e(String... message) {
		if (DEBUG) {
			android.util.Log.e(TAG, "------START--------");
			Log.v(message);
			android.util.Log.e(TAG, "------END--------");
		}
	}

	public static void e(String message) {
		if (DEBUG) {
			android.util.Log.e(TAG, "------START--------");
			Log.v(message);
			android.util.Log.e(TAG, "------END--------");
		}
	}

	/**
	 * Here the body between the markers is the stack trace printed by v(Exception), not a logcat
	 * line.
	 */
	public static void e(Exception message) {
		if (DEBUG) {
			android.util.Log.e(TAG, "------START--------");
			Log.v(message);
			android.util.Log.e(TAG, "------END--------");
		}
	}

}
