/*
 * Signs in from the shelf's account button through one popup, case by case: the popup's own field
 * checks, the server's refusals of an unknown email and of a wrong password, then a good sign in
 * that stores the reader and the password and opens the profile.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.await;
import static com.zenvalin.magazine.activities.Jobs.next;
import static com.zenvalin.magazine.activities.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.managers.SharedPreferenceManager;
import com.zenvalin.magazine.models.Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in from the account button, with the popup's error cases.
 */
@RunWith(RobolectricTestRunner.class)
public class SigninTest {
    @Test
    public void signInSavesTheReaderAndOpensTheProfile() throws Exception {
        final ShelfActivity shelf = Jobs.startApp();
        tap(shelf.mButtonAccount);
        final SigninActivity signin = next(SigninActivity.class);
        View login = signin.findViewById(R.id.button_login);

        signin.mEmail.setText("ada@example");
        signin.mPassword.setText("secret1");
        tap(login);
        // This toast is checked with no await, so it comes from the popup's own check, before any
        // request is made.
        assertEquals("Please check the Email field.", ShadowToast.getTextOfLatestToast());

        signin.mEmail.setText(Jobs.EMAIL);
        signin.mPassword.setText("short");
        tap(login);
        assertEquals("Please check the Password field.", ShadowToast.getTextOfLatestToast());

        signin.mEmail.setText("nobody@example.com");
        signin.mPassword.setText("secret1");
        tap(login);
        // The server refuses an unknown email with this text, which the popup shows as it stands;
        // the typed password stays in its field.
        await(() -> "No reader with this email".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", signin.mPassword.getText().toString());

        signin.mEmail.setText(Jobs.EMAIL);
        signin.mPassword.setText("wrong-password");
        tap(login);
        await(() -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password empties the password field and starts no session, unlike the unknown
        // email above.
        assertEquals("", signin.mPassword.getText().toString());
        assertFalse(Reader.getInstance().isUserSession());

        signin.mPassword.setText(Jobs.PASSWORD);
        tap(login);
        await(() -> signin.isFinishing());

        next(ProfileActivity.class);
        assertEquals("My account", shelf.mButtonAccount.getText().toString());
        assertTrue(Reader.getInstance().isUserSession());
        // After sign in both the reader's name and the password are kept on the device.
        assertEquals("Ada Reader", Jobs.savedReader().getString("name"));
        assertEquals(Jobs.PASSWORD, SharedPreferenceManager.getInstance().getStringWithKey("com.zenvalin.magazine.USER_PASSWORD"));
    }
}
