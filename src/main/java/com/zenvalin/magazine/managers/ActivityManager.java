package com.zenvalin.magazine.managers;

import com.zenvalin.magazine.activities.IssueActivity;
import com.zenvalin.magazine.activities.ShelfActivity;

import java.lang.ref.WeakReference;

/**
 * Holds the running shelf, so that the popups can reach it without keeping it alive.
 */
public class ActivityManager
{
	private static final ActivityManager ourInstance = new ActivityManager();
	private WeakReference<ShelfActivity> shelfActivityInstance;

	public static ActivityManager getInstance()
	{
		return ourInstance;
	}

	public WeakReference<ShelfActivity> getShelfActivityInstance()
	{
		return shelfActivityInstance;
	}

	public void setShelfActivityInstance(ShelfActivity shelfActivity)
	{
		shelfActivityInstance = new WeakReference<>(shelfActivity);
	}

	/**
	 * Issues are not read in this app, so no issue activity is ever held.
	 */
	public WeakReference<IssueActivity> getIssueActivityInstance()
	{
		return null;
	}
}
