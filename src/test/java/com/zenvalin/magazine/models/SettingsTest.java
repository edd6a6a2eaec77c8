package com.zenvalin.magazine.models;

import static org.junit.Assert.assertEquals;

import com.zenvalin.magazine.utils.settings.AppConfiguration;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every URL and the app id come from the app's settings.json.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void everySettingComesFromTheAsset() throws Exception {
        JSONObject file = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/settings.json")), "UTF-8"));
        Settings settings = Settings.getInstance();

        assertEquals(file.getString("app_id"), AppConfiguration.appID());
        assertEquals(file.getString("news_stand_manifest_url"), settings.getNewsStandManifestUrl());
        assertEquals(file.getString("bundle_url"), settings.getBundleUrl());
        assertEquals(file.getString("reader_sign_in_url"), settings.getReaderSignInUrl());
        assertEquals(file.getString("reader_sign_up_url"), settings.getReaderSignUpUrl());
        assertEquals(file.getString("reader_resend_confirm_url"), settings.getReaderResendConfirmUrl());
        assertEquals(file.getString("reader_forgot_password_url"), settings.getReaderForgotPasswordUrl());
        assertEquals(file.getString("reader_update_profile_url"), settings.getReaderUpdateProfileUrl());
        assertEquals(file.getString("reader_profile_url"), settings.getReaderProfileUrl());
        assertEquals(file.getString("reader_redeem_code_url"), settings.getReaderRedeemCodeUrl());
        // The keys are read in order and the first missing one stops the rest: the last key read
        // shows that every key before it is in the file.
        assertEquals(file.getString("appLanguage"), settings.getAppLanguage());
    }
}
