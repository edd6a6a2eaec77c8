/*
 * Signs in, then taps sign out twice: the first confirmation is refused, which keeps the session,
 * the tmp_usr.json file and the profile; the second is accepted, which ends the session, deletes
 * that file, closes the profile and turns the shelf's button back to Sign in.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.models.Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sign out from the profile, after a confirmation that names the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class SignoutTest {
    @Test
    public void noKeepsTheReaderAndYesSignsOut() throws Exception {
        ShelfActivity shelf = Jobs.startApp();
        ProfileActivity profile = Jobs.signIn(shelf);

        tap(profile.findViewById(R.id.button_signout));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation names the signed-in reader by full name.
        assertEquals("Ada Reader, do you want to sign out?", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(Reader.getInstance().isUserSession());
        assertTrue(shelf.getFileStreamPath("tmp_usr.json").exists());
        assertFalse(profile.isFinishing());

        tap(profile.findViewById(R.id.button_signout));
        // The latest dialog is the second one, opened by the tap just above.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(Reader.getInstance().isUserSession());
        assertFalse(shelf.getFileStreamPath("tmp_usr.json").exists());
        assertTrue(profile.isFinishing());
        assertEquals("Sign in", shelf.mButtonAccount.getText().toString());
    }
}
