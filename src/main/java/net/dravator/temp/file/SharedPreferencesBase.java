/*
 * Thin wrapper over the private "dangzeng" preferences file. Every getInstance builds a new
 * wrapper, and reads return false, null or 0 for missing keys.
 */
package net.dravator.temp.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SharedPreferencesBase {

	private SharedPreferences preferences;

	private SharedPreferencesBase(Context context) {
		preferences = context.getSharedPreferences("dangzeng", Context.MODE_PRIVATE);
	}

	public static SharedPreferencesBase getInstance(Context context) {
		return new SharedPreferencesBase(context);
	}

	public boolean getBooleanParams(String key) {
		return preferences.getBoolean(key, false);
	}

	public String getStringParams(String key) {
		return preferences.getString(key, null);
	}

	public int getIntParams(String key) {
		return preferences.getInt(key, 0);
	}

	public void saveParams(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		// Boolean and Integer values go to their own typed slots; every other value is cast to
		// String, so only Boolean, Integer and String values are accepted.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, (String) value);
		}
		// commit writes synchronously before returning, so the value is on disk once saveParams
		// ends.
		editor.commit();
	}

	public void removeParams(String key) {
		preferences.edit().remove(key).commit();
	}
}
