/*
 * Signs the seeded reader in and walks through the profile. It starts read-only, an email change
 * is rejected by the server, and a one-letter name fails validation. A save then updates both the
 * label and Reader. Finally resend runs, and confirm succeeds only after the confirmation link is
 * opened.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.await;
import static com.zenvalin.magazine.activities.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.models.Reader;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile shows the reader, saves edits, and confirms the email.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void editSaveAndConfirm() throws Exception {
        final ProfileActivity profile = Jobs.signIn(Jobs.startApp());
        assertEquals("Ada Reader", profile.mLabelName.getText().toString());
        assertEquals(Jobs.EMAIL, profile.mEmail.getText().toString());
        assertFalse(profile.mSwitchNewsletter.isChecked());
        // Fields and save start disabled; an edit button enables its field and the save button
        // together.
        assertFalse(profile.mFullname.isEnabled());
        assertFalse(profile.bSave.isEnabled());
        assertEquals(View.VISIBLE, profile.mLayoutConfirm.getVisibility());

        tap(profile.findViewById(R.id.button_edit_email));
        assertTrue(profile.mEmail.isEnabled());
        assertTrue(profile.bSave.isEnabled());
        profile.mEmail.setText("bob@example.com");
        tap(profile.bSave);
        // The server's error text arrives as a toast, so await keeps running the main looper until
        // the callback is posted.
        await(() -> "Email has already been taken".equals(ShadowToast.getTextOfLatestToast()));

        // The email is reset first so the next save fails only on the name; that toast is checked
        // with no await.
        profile.mEmail.setText(Jobs.EMAIL);
        tap(profile.findViewById(R.id.button_edit_fullname));
        profile.mFullname.setText("A");
        tap(profile.bSave);
        assertEquals("Please check the Name field.", ShadowToast.getTextOfLatestToast());

        profile.mFullname.setText("Ada Lovelace");
        profile.mSwitchNewsletter.setChecked(true);
        tap(profile.bSave);
        // Save turning disabled again marks a successful save.
        await(() -> !profile.bSave.isEnabled());
        assertEquals("Ada Lovelace", profile.mLabelName.getText().toString());
        assertEquals("Ada Lovelace", Reader.getInstance().fullname);
        assertTrue(Reader.getInstance().isSubscribeNewsletter);

        tap(profile.mButtonResend);
        await(() -> ("We sent a confirmation email to " + Jobs.EMAIL + ".").equals(ShadowToast.getTextOfLatestToast()));
        tap(profile.findViewById(R.id.button_confirm));
        // Before the link is opened, confirm ends with the progress bar hidden and the confirm
        // area still showing.
        await(() -> profile.mProgressBar.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, profile.mLayoutConfirm.getVisibility());

        // Opening lastConfirmationLink acts as the reader opening the emailed link; after that,
        // confirm hides the area and Reader reports confirmed.
        new URL(Jobs.server.lastConfirmationLink()).openStream().close();
        tap(profile.findViewById(R.id.button_confirm));
        await(() -> profile.mLayoutConfirm.getVisibility() == View.GONE);
        assertTrue(Reader.getInstance().isUserConfirmed());
    }
}
