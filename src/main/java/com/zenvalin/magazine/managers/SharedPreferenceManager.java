/*
 * Keeps strings in one private preferences file behind a single shared instance; each call reaches
 * that file through the context from ApplicationManager, so that context must be ready before any
 * read or write.
 */
package com.zenvalin.magazine.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's private preferences.
 */
public class SharedPreferenceManager
{
	private static final String PREFERENCES_NAME = "com.zenvalin.magazine";
	private static final SharedPreferenceManager ourInstance = new SharedPreferenceManager();

	public static SharedPreferenceManager getInstance()
	{
		return ourInstance;
	}

	public void saveStringWithKey(String key, String value)
	{
		// apply() writes to disk in the background, but a getStringWithKey right after it already
		// returns the new value.
		getPreferences().edit().putString(key, value).apply();
	}

	/**
	 * Returns null when nothing is saved under key.
	 */
	public String getStringWithKey(String key)
	{
		return getPreferences().getString(key, null);
	}

	private SharedPreferences getPreferences()
	{
		return ApplicationManager.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
