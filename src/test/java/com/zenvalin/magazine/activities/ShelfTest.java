/*
 * After start, checks the shelf against the server's data: three issue rows, the first issue's
 * title, the bundle's sign-up text and switch, the signed-out account button, and Redeem as the
 * first side-menu item. A refresh must then replace the adapter and stop the refresh spinner.
 */
package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvalin.magazine.models.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shelf starts with the bundle and the issue list, and a pull-down reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    @Test
    public void startShowsIssuesAndDrawerAndRefreshReloads() throws Exception {
        final ShelfActivity shelf = Jobs.startApp();

        assertEquals(3, shelf.mRecyclerView.getChildCount());
        assertEquals("Winter 2026", ((TextView) shelf.mRecyclerView.getChildAt(0)).getText().toString());
        assertEquals("Sign up to read every issue on all your devices.", Bundle.getInstance().getAppCustomSignupText());
        assertTrue(Bundle.getInstance().getIsShowSignup());
        assertEquals("Sign in", shelf.mButtonAccount.getText().toString());
        assertEquals("Redeem", ((TextView) shelf.mRecyclerViewSideMenu.getChildAt(0)).getText().toString());

        final RecyclerView.Adapter<?> before = shelf.mRecyclerView.getAdapter();
        // Setting refreshing first stands in for the pull-down gesture, since onRefresh is called
        // directly; the final assertion shows the reload cleared it.
        shelf.swipeRefreshLayout.setRefreshing(true);
        shelf.onRefresh();
        // Comparing adapter references detects that a new issue list has been bound.
        await(() -> shelf.mRecyclerView.getAdapter() != before);
        assertEquals(3, shelf.mRecyclerView.getAdapter().getItemCount());
        assertFalse(shelf.swipeRefreshLayout.isRefreshing());
    }
}
