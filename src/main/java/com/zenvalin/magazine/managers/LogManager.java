package com.zenvalin.magazine.managers;

import android.util.Log;

/**
 * The app's log: a "warning" goes to the system log as a warning, any other level as info.
 */
public class LogManager
{
	// DEBUG TOOL
	private static final String TAG = "LogManager";
	private static final LogManager ourInstance = new LogManager();

	public static LogManager getInstance()
	{
		return ourInstance;
	}

	public void addLog(String level, String message)
	{
		Log.println("warning".equals(level) ? Log.WARN : Log.INFO, TAG, message);
	}
}
