package com.zenvalin.magazine.utils.settings;

import android.content.res.Configuration;

import com.zenvalin.magazine.managers.ApplicationManager;
import com.zenvalin.magazine.managers.SharedPreferenceManager;
import com.zenvalin.magazine.models.Settings;

import java.util.UUID;

public class AppConfiguration
{
	private static final String KEY_USER_ID = "com.zenvalin.magazine.USER_ID";

	public static String appID()
	{
		return Settings.getInstance().getAppId();
	}

	/**
	 * An id made on first use and kept in the preferences, so it stays the same for this install.
	 */
	public static String getUserId()
	{
		String userId = SharedPreferenceManager.getInstance().getStringWithKey(KEY_USER_ID);

		if (userId == null) {
			userId = UUID.randomUUID().toString();
			SharedPreferenceManager.getInstance().saveStringWithKey(KEY_USER_ID, userId);
		}

		return userId;
	}

	/**
	 * "tablet" on a large or xlarge screen, else "phone".
	 */
	public static String getDeviceType()
	{
		int screenSize = ApplicationManager.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
	}
}
