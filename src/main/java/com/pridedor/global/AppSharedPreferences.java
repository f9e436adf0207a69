/*
 * Static wrappers over the app's default SharedPreferences file. Every store and remove call opens
 * its own editor and commits synchronously, so each change is written before the method returns.
 * Typed overloads choose the matching put or get call by the static type of the value or default.
 * A key must be read with the same type it was stored with, because SharedPreferences throws
 * ClassCastException on a mismatch. Getters return the supplied default when a key is absent.
 */
package com.pridedor.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppSharedPreferences {
	
	/**
	 * Looked up again on every call, so all methods here share the single default preferences file
	 * of the package.
	 */
	public static SharedPreferences getSharedPreferencesObject(Context context) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sharedPref;
	}

	public static void storeGameID(Context context,int gameID) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();

		editor.putInt("GAME_ID", gameID);
		// commit is synchronous and returns a success flag, which is ignored here as in every
		// writer below.
		editor.commit();
	}

	public static int getGameID(Context context) {
		
		// Reads 1 until storeGameID has run; getRoomType below falls back to 0 instead.
		return getSharedPreferencesObject(context).getInt("GAME_ID", 1);
	}

	public static void storeRoomType(Context context,int roomTypeID) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();

		editor.putInt("ROOM_TYPE", roomTypeID);
		editor.commit();
	}

	public static int getRoomType(Context context) {
		
		return getSharedPreferencesObject(context).getInt("ROOM_TYPE", 0);
	}
	
	/**
	 * Store key-value pairs in application preference
	 * 
	 * @param context
	 * @param parameters
	 */
	public static void storePreference(Context context,
			HashMap<String, String> parameters) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();
		// All pairs go into one editor and a single commit, so they are saved together; a null map
		// throws here.
		Iterator<Map.Entry<String, String>> it = parameters.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = it.next();
			editor.putString(pairs.getKey(), pairs.getValue());
		}
		editor.commit();
	}

	/**
	 * Store string values in application preference
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void storePreference(Context context, String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Store float values in application preference
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void storePreference(Context context, String key, float value) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	/**
	 * Store int values in application preference
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void storePreference(Context context, String key, int value) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Remove key-value pairs from application preference
	 * 
	 * @param context
	 * @param key
	 */
	public static void removePreference(Context context, String key) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Remove list of key-value pairs from application preference
	 * 
	 * @param context
	 * @param keys
	 */
	public static void removePreferences(Context context, String[] keys) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();
		// All keys are removed in one commit; keys that are not present are ignored.
		for (String key : keys) {
			editor.remove(key);
		}
		editor.commit();
	}

	/**
	 * Clear application preference
	 * 
	 * @param context
	 */
	public static void clearPrefernces(Context context) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();
		// Removes every key in the default file, including GAME_ID and ROOM_TYPE, which then read
		// back as 1 and 0.
		editor.clear();
		editor.commit();
	}

	/**
	 * Boolean is boxed, so a null value unboxes at putBoolean and throws NullPointerException.
	 */
	public static void storePreference(Context context, String key,
			Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferencesObject(context)
				.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static HashMap<String, String> getPreference(Context context,
			String keys[]) {
		HashMap<String, String> parameters = new HashMap<String, String>();

		// Missing keys map to null; a key repeated in the array yields one map entry, so the map
		// can be smaller than keys.
		for (String key : keys) {
			parameters.put(
					key,
					getSharedPreferencesObject(context).getString(key,
							null));
		}
		return parameters;
	}

	public static String getPreference(Context context, String key,
			String defValue) {
		return getSharedPreferencesObject(context).getString(key, defValue);
	}

	/**
	 * Overload choice decides the stored type read: a literal true picks this one, 5 picks the int
	 * overload and 5f the float one, and each must match how the key was written.
	 */
	public static Boolean getPreference(Context context, String key,
			Boolean defValue) {
		// getBoolean returns a primitive that is autoboxed into the Boolean return value.
		return getSharedPreferencesObject(context).getBoolean(key, defValue);
	}

	public static int getPreference(Context context, String key, int defValue) {
		return getSharedPreferencesObject(context).getInt(key, defValue);
	}

	public static float getPreference(Context context, String key,
			float defValue) {
		return getSharedPreferencesObject(context).getFloat(key, defValue);
	}

}
