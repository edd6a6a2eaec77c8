/*
 * Checks two failure paths. With no server, the shelf stops loading with no issue list and sign-in
 * stays open. With no active network, redeem shows a toast and leaves its progress bar hidden.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.await;
import static com.zenvalin.magazine.activities.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.zenvalin.magazine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The failure paths the jobs rest on: no server answering, and no network at all.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    @Test
    public void withNoServerTheShelfStopsLoadingAndSignInStaysOpen() throws Exception {
        // Builds the shelf directly instead of through Jobs.startApp, which is the only place the
        // server is started.
        final ShelfActivity shelf = Robolectric.buildActivity(ShelfActivity.class).setup().get();
        await(() -> shelf.progressBar.getVisibility() == View.GONE);
        // The progress bar still hides after the failed load, but no adapter is ever set.
        assertNull(shelf.mRecyclerView.getAdapter());

        final SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.mEmail.setText(Jobs.EMAIL);
        signin.mPassword.setText(Jobs.PASSWORD);
        tap(signin.findViewById(R.id.button_login));
        // A failed sign-in shows as the progress bar going back to INVISIBLE; the next check
        // confirms the popup did not close.
        await(() -> signin.mProgressBar.getVisibility() == View.INVISIBLE);
        assertEquals(false, signin.isFinishing());
    }

    @Test
    public void offlineAPopupSaysSoAndSendsNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline. The toast must be there right after the tap,
        // with no await, and the progress bar must not have been shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        redeem.mRedeemCode.setText("WELCOME2026");
        tap(redeem.findViewById(R.id.button_redeem_code));

        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, redeem.mProgressBar.getVisibility());
    }
}
