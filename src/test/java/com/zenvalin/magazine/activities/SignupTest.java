/*
 * Walks from the sign-in popup to the sign-up form and back, is refused an email the server
 * already has, then signs up new readers, who are signed in at once, also with no shelf held; a
 * second test sets bundle flags that hide the sign-up link and show social login.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.await;
import static com.zenvalin.magazine.activities.Jobs.next;
import static com.zenvalin.magazine.activities.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.managers.ActivityManager;
import com.zenvalin.magazine.models.Bundle;
import com.zenvalin.magazine.models.Reader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign up from the sign-in popup, as the bundle allows, then the reader is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    @Test
    public void signUpCreatesTheAccountAndSignsIn() throws Exception {
        final ShelfActivity shelf = Jobs.startApp();
        tap(shelf.mButtonAccount);
        SigninActivity signin = next(SigninActivity.class);
        // With the bundle as Jobs.startApp leaves it, sign up is offered and social login is only
        // invisible.
        assertEquals(View.VISIBLE, signin.mLayoutSignup.getVisibility());
        assertEquals(View.INVISIBLE, signin.mLayoutSocialLogin.getVisibility());

        tap(signin.findViewById(R.id.button_signup));
        SignupActivity signup = next(SignupActivity.class);
        // The form's login button leads back to the sign-in popup.
        tap(signup.findViewById(R.id.button_login));
        next(SigninActivity.class);

        tap(shelf.mButtonAccount);
        tap(next(SigninActivity.class).findViewById(R.id.button_signup));
        final SignupActivity form = next(SignupActivity.class);
        assertEquals(View.VISIBLE, form.mTextMessage.getVisibility());
        assertEquals(Bundle.getInstance().getAppCustomSignupText(), form.mTextMessage.getText().toString());

        form.mName.setText("Cy Reader");
        form.mEmail.setText("bob@example.com");
        form.mPassword.setText("secret3");
        tap(form.findViewById(R.id.button_signup));
        // The server refuses an email that one of its readers already has, with this text, which
        // the form shows as a toast.
        await(() -> "Email has already been taken".equals(ShadowToast.getTextOfLatestToast()));

        form.mEmail.setText("cy@example.com");
        tap(form.findViewById(R.id.button_signup));
        // Only the email changed, so the same name and password now sign up a new reader; the form
        // closes once that reader is signed in.
        await(() -> form.isFinishing());
        assertEquals("Cy Reader", Reader.getInstance().fullname);
        assertTrue(Reader.getInstance().isUserSession());
        next(ProfileActivity.class);

        // with no shelf held, sign up still signs the new reader in and closes the popup
        ActivityManager.getInstance().setShelfActivityInstance(null);
        final SignupActivity noShelf = Robolectric.buildActivity(SignupActivity.class).setup().get();
        noShelf.mName.setText("Dee Reader");
        noShelf.mEmail.setText("dee@example.com");
        noShelf.mPassword.setText("secret4");
        tap(noShelf.findViewById(R.id.button_signup));
        await(() -> noShelf.isFinishing());
        assertEquals("Dee Reader", Reader.getInstance().fullname);
    }

    @Test
    public void bundleHidesTheSignupLinkAndShowsSocialLogin() throws Exception {
        Jobs.startApp();
        // The bundle is set before the popup is built, so the popup's setup sees show_signup false
        // and show_social_login true.
        Bundle.getInstance().setBundleData(new JSONObject("{\"show_signup\":false,\"show_social_login\":true}"));
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();

        // Hidden sign up is GONE, where the first test's hidden social login was only INVISIBLE.
        assertEquals(View.GONE, signin.mLayoutSignup.getVisibility());
        assertEquals(View.VISIBLE, signin.mLayoutSocialLogin.getVisibility());
    }
}
