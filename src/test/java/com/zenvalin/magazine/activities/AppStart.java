/*
 * Prints the texts on the shelf once the app has started: first the issue list, then the drawer's
 * account area and side menu. Each line is labelled by the area it came from.
 */
package com.zenvalin.magazine.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the stand-in server and the app, and prints what
 * the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShelfActivity shelf = Jobs.startApp();
        System.out.println("\n== " + shelf.getTitle() + ": the shelf ==");
        print(shelf.mRecyclerView, "Issue: ");
        System.out.println("-- drawer --");
        print(shelf.mLayoutContainerAccount, "Account: ");
        print(shelf.mRecyclerViewSideMenu, "Side menu: ");
        System.out.println();
    }

    /**
     * Walks the view tree depth first and prints every TextView that has text. Children of a
     * ViewGroup keep the parent's label, so nested texts print under their area.
     */
    private static void print(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(label + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), label);
        }
    }
}
