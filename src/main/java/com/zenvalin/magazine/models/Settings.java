/*
 * Holds the app configuration read once from the settings.json asset through FileHelper and
 * exposed by a shared instance through getters. The constructor reads every key in a fixed order
 * inside one try block. A missing or wrongly typed key therefore leaves that field and every later
 * field null or false. The values are service endpoints, a license key, plugin names and display
 * options.
 */
package com.zenvalin.magazine.models;

import com.zenvalin.magazine.utils.helper.FileHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings
{
	// DEBUG TOOL
	private static final String TAG = "Settings";
	/**
	 * Created at class load, so settings.json is parsed the first time Settings is used; each
	 * extra instance made with the public constructor reads the asset again.
	 */
	private static final Settings ourInstance = new Settings();
	private final String PATH_SETTINGS = "settings.json";
	private String appId;
	private String appName;
	private List<String> plugins;
	private String googlePlayLicenseKey;
	private String newsStandManifestUrl;
	private String purchaseConfirmationUrl;
	private String purchasesUrl;
	private String bundleAuthUrl;
	private String bundleUrl;
	private String readerSignInUrl;
	private String readerSignOutUrl;
	private String readerSignUpUrl;
	private String readerResendConfirmUrl;
	private String readerForgotPasswordUrl;
	private String readerUpdateProfileUrl;
	private String readerProfileUrl;
	private String readerRedeemCodeUrl;
    private String zenvalinAccessToken;
    private boolean showSocialShareButton;
	private boolean isRTL;
	private String appLanguage;

	public static Settings getInstance()
	{
		return ourInstance;
	}

	/**
	 * Example of the order rule: if reader_sign_up_url is absent, earlier URLs are set, but
	 * readerSignUpUrl, every later URL, plugins and the strings after them stay null, and both
	 * booleans stay false. The exception is printed and does not leave the constructor.
	 */
	public Settings()
	{
		JSONObject settings = loadSettings();

		try {
			appId = settings.getString("app_id");
			appName = settings.getString("app_name");
			googlePlayLicenseKey = settings.getString("google_play_license_key");
			newsStandManifestUrl = settings.getString("news_stand_manifest_url");
			purchaseConfirmationUrl = settings.getString("purchase_confirmation_url");
			purchasesUrl = settings.getString("purchases_url");
			// Keys are matched case-sensitively, so the asset key must have the capital A.
			bundleAuthUrl = settings.getString("bundle_Auth_url");
			bundleUrl = settings.getString("bundle_url");
			readerSignInUrl = settings.getString("reader_sign_in_url");
			readerSignOutUrl = settings.getString("reader_sign_out_url");
			readerSignUpUrl = settings.getString("reader_sign_up_url");
			readerResendConfirmUrl = settings.getString("reader_resend_confirm_url");
			readerForgotPasswordUrl = settings.getString("reader_forgot_password_url");
			readerUpdateProfileUrl = settings.getString("reader_update_profile_url");
			readerProfileUrl = settings.getString("reader_profile_url");
			readerRedeemCodeUrl = settings.getString("reader_redeem_code_url");
			// Created only after every URL has been read, so plugins stays null if any earlier key
			// fails; otherwise it keeps the asset's order.
			plugins = new ArrayList<>();

			// plugins
			JSONArray jsonArray = settings.getJSONArray("plugins");
			for (int i = 0; i < jsonArray.length(); i++) {
				plugins.add(jsonArray.getString(i));
			}

			// These four camelCase keys are read after the plugins array, so a bad plugins entry
			// leaves them unset as well.
			zenvalinAccessToken = settings.getString("zenvalinAccessToken");
			showSocialShareButton = settings.getBoolean("showSocialShareButton");
			isRTL = settings.getBoolean("appRtlLayout");
			appLanguage = settings.getString("appLanguage");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private JSONObject loadSettings()
	{
		return FileHelper.getJsonObjectFromAsset(PATH_SETTINGS);
	}

	public String getAppId()
	{
		return appId;
	}

	public String getAppName()
	{
		return appName;
	}

	/**
	 * Returns the stored list itself, so a caller's changes are seen by every user of the shared
	 * instance.
	 */
	public List<String> getPlugins()
	{
		return plugins;
	}

	public String getGooglePlayLicenseKey()
	{
		return googlePlayLicenseKey;
	}

	public String getNewsStandManifestUrl()
	{
		return newsStandManifestUrl;
	}

	public String getPurchaseConfirmationUrl()
	{
		return purchaseConfirmationUrl;
	}

	public String getPurchasesUrl()
	{
		return purchasesUrl;
	}

	public String getBundleAuthUrl()
	{
		return bundleAuthUrl;
	}

	public String getBundleUrl()
	{
		return bundleUrl;
	}

	public String getReaderSignInUrl()
	{
		return readerSignInUrl;
	}

	public String getReaderSignOutUrl()
	{
		return readerSignOutUrl;
	}

	public String getReaderSignUpUrl()
	{
		return readerSignUpUrl;
	}

	public String getReaderResendConfirmUrl()
	{
		return readerResendConfirmUrl;
	}

	public String getReaderForgotPasswordUrl()
	{
		return readerForgotPasswordUrl;
	}

	public String getReaderUpdateProfileUrl()
	{
		return readerUpdateProfileUrl;
	}

	public String getReaderProfileUrl()
	{
		return readerProfileUrl;
	}

	public String getReaderRedeemCodeUrl()
	{
		return readerRedeemCodeUrl;
	}

	public String getZenvalinAccessToken()
	{
		return zenvalinAccessToken;
	}

	public boolean isRTL()
	{
		return isRTL;
	}

	public String getAppLanguage()
	{
		return appLanguage;
	}

    public boolean isShowSocialShareButton(){
        return showSocialShareButton;
    }
}
