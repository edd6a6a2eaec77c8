/*
 * Opens each class in POPUPS in turn and checks how it closes. On a default-size screen a tap on
 * layout_container leaves the popup open and button_close finishes it. Under the large qualifier
 * the container tap alone finishes it, with fade_out_fast as the exit animation.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenvalin.magazine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The close button closes each popup; on a tablet a tap outside the dialog does too,
 * with the fade.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupsCloseTest {
    /**
     * Every class listed needs a layout_container view, plus a button_close for the phone test; a
     * missing view makes tap throw a NullPointerException.
     */
    private static final Class<?>[] POPUPS = {SigninActivity.class, SignupActivity.class,
            ForgotPasswordActivity.class, RedeemActivity.class, ProfileActivity.class};

    @Test
    public void onAPhoneOnlyTheCloseButtonCloses() throws Exception {
        // Starts the server and waits for the bundle to load before any popup is built.
        Jobs.startApp();
        for (Class<?> popup : POPUPS) {
            Activity activity = Robolectric.buildActivity(popup.asSubclass(Activity.class)).setup().get();
            tap(activity.findViewById(R.id.layout_container));
            assertFalse(popup.getSimpleName(), activity.isFinishing());
            tap(activity.findViewById(R.id.button_close));
            assertTrue(popup.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void onATabletATapOutsideClosesWithTheFade() throws Exception {
        Jobs.startApp();
        for (Class<?> popup : POPUPS) {
            Activity activity = Robolectric.buildActivity(popup.asSubclass(Activity.class)).setup().get();
            tap(activity.findViewById(R.id.layout_container));
            assertTrue(popup.getSimpleName(), activity.isFinishing());
            // Robolectric records the pending exit transition, so this checks that the close went
            // through the fade.
            assertEquals(R.anim.fade_out_fast, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }
    }
}
