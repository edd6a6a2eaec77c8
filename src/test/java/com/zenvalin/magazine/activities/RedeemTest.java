/*
 * Starts from the side menu's first item while signed out, so the reader goes through sign-in
 * before redeem. Five cases follow: a code too short for validation, an unknown code, a valid code
 * that closes the popup and gives the shelf a new adapter, reuse of that code, and a redeem after
 * the shelf's reference is cleared.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.await;
import static com.zenvalin.magazine.activities.Jobs.next;
import static com.zenvalin.magazine.activities.Jobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.managers.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Redeem from the side menu; a reader not signed in signs in first.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    @Test
    public void redeemsACodeOnceAndRefreshesTheShelf() throws Exception {
        final ShelfActivity shelf = Jobs.startApp();
        // Child 0 of the side menu is the Redeem item, as ShelfTest asserts.
        View redeemItem = shelf.mRecyclerViewSideMenu.getChildAt(0);
        tap(redeemItem);
        final SigninActivity signin = next(SigninActivity.class);
        signin.mEmail.setText(Jobs.EMAIL);
        signin.mPassword.setText(Jobs.PASSWORD);
        tap(signin.findViewById(R.id.button_login));
        await(() -> signin.isFinishing());

        // After sign-in closes, the last activity started must be RedeemActivity, so redeem
        // follows sign-in without a second tap.
        final RedeemActivity redeem = next(RedeemActivity.class);
        View send = redeem.findViewById(R.id.button_redeem_code);
        redeem.mRedeemCode.setText("gift");
        tap(send);
        assertEquals("Please check the Redeem Code field.", ShadowToast.getTextOfLatestToast());

        redeem.mRedeemCode.setText("unknown-code");
        tap(send);
        await(() -> "Invalid code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(redeem.isFinishing());

        final RecyclerView.Adapter<?> before = shelf.mRecyclerView.getAdapter();
        redeem.mRedeemCode.setText("welcome2026");
        // Lower-case input reads back in upper case, so the field converts text as it is set.
        assertEquals("WELCOME2026", redeem.mRedeemCode.getText().toString());
        tap(send);
        // A different adapter object shows that the shelf reloaded after the successful redeem.
        await(() -> redeem.isFinishing() && shelf.mRecyclerView.getAdapter() != before);

        // Now signed in, the same menu item opens redeem directly.
        tap(redeemItem);
        final RedeemActivity again = next(RedeemActivity.class);
        again.mRedeemCode.setText("WELCOME2026");
        tap(again.findViewById(R.id.button_redeem_code));
        await(() -> "This code has already been used".equals(ShadowToast.getTextOfLatestToast()));

        // the shelf's weak reference was cleared: a redeemed code still closes the popup
        ActivityManager.getInstance().setShelfActivityInstance(null);
        tap(redeemItem);
        final RedeemActivity orphan = next(RedeemActivity.class);
        orphan.mRedeemCode.setText("READMORE26");
        tap(orphan.findViewById(R.id.button_redeem_code));
        await(() -> orphan.isFinishing());
    }
}
