package com.zenvalin.magazine.models;

import android.databinding.BaseObservable;

import org.json.JSONObject;

/**
 * The app's bundle from the server (Settings.getBundleUrl()): the switches of the sign-in and
 * sign-up screens. Observable, so the shelf's binding rebinds when the server's answer fills it.
 */
public class Bundle extends BaseObservable
{
	private static final Bundle ourInstance = new Bundle();
	private boolean isShowSignup;
	private boolean isShowSocialLogin;
	private String appCustomSignupText;

	public static Bundle getInstance()
	{
		return ourInstance;
	}

	/**
	 * A missing switch is false and a missing text null; every observer is then told that all
	 * values changed.
	 */
	public void setBundleData(JSONObject jsonBundle)
	{
		isShowSignup = jsonBundle.optBoolean("show_signup");
		isShowSocialLogin = jsonBundle.optBoolean("show_social_login");
		appCustomSignupText = jsonBundle.optString("app_custom_signup_text", null);

		notifyChange();
	}

	public boolean getIsShowSignup()
	{
		return isShowSignup;
	}

	public boolean isShowSocialLogin()
	{
		return isShowSocialLogin;
	}

	public String getAppCustomSignupText()
	{
		return appCustomSignupText;
	}
}
