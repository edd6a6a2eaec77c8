package com.zenvalin.magazine.managers;

import android.app.Application;

/**
 * The app's Application. It keeps itself, so that models and managers reach the application
 * context without being handed one.
 */
public class ApplicationManager extends Application
{
	private static ApplicationManager ourInstance;

	public static ApplicationManager getInstance()
	{
		return ourInstance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		ourInstance = this;
	}
}
