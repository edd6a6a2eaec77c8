/*
 * Starts at the shelf's account button and goes through the sign-in popup to forgot password.
 * Three sends are checked: a malformed email fails before anything is sent, an email the server
 * doesn't know brings back its error as a toast and the popup stays open, and the seeded reader's
 * email closes the popup with a confirmation toast.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.await;
import static com.zenvalin.magazine.activities.Jobs.next;
import static com.zenvalin.magazine.activities.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zenvalin.magazine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password, from the sign-in popup.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Test
    public void sendsTheEmailAndShowsTheAnswer() throws Exception {
        ShelfActivity shelf = Jobs.startApp();
        tap(shelf.mButtonAccount);
        tap(next(SigninActivity.class).findViewById(R.id.button_forgot));
        final ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        View send = forgot.findViewById(R.id.button_send);

        forgot.mEmail.setText("not an email");
        tap(send);
        // This toast is checked right after the tap, with no await.
        assertEquals("Please check the Email field.", ShadowToast.getTextOfLatestToast());

        forgot.mEmail.setText("nobody@example.com");
        tap(send);
        await(() -> "No reader with this email".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());

        forgot.mEmail.setText(Jobs.EMAIL);
        tap(send);
        await(() -> forgot.isFinishing());
        assertEquals("We sent you an email to reset your password.", ShadowToast.getTextOfLatestToast());
    }
}
