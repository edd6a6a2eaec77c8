/*
 * Starts the app under the default, large and xlarge qualifiers. Each time it checks which
 * generated binding class sits in the drawer layout's tag, and that the app bar's binding holds
 * the same Bundle instance.
 */
package com.zenvalin.magazine.activities;

import static org.junit.Assert.assertSame;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.databinding.ActivityShelfBindingImpl;
import com.zenvalin.magazine.databinding.ActivityShelfBindingLargeImpl;
import com.zenvalin.magazine.databinding.ActivityShelfBindingXlargeImpl;
import com.zenvalin.magazine.databinding.AppBarShelfBinding;
import com.zenvalin.magazine.models.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each screen size's shelf layout is bound by its own class, which hands the bundle on to
 * the app bar's binding.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSizesTest {
    @Test
    public void phone() throws Exception {
        assertBoundBy(ActivityShelfBindingImpl.class);
    }

    @Test
    @Config(qualifiers = "large")
    public void large() throws Exception {
        assertBoundBy(ActivityShelfBindingLargeImpl.class);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void xlarge() throws Exception {
        assertBoundBy(ActivityShelfBindingXlargeImpl.class);
    }

    private static void assertBoundBy(Class<?> bindingClass) throws Exception {
        ShelfActivity shelf = Jobs.startApp();
        // The class of the object in the drawer layout's tag shows which layout variant was bound.
        assertSame(bindingClass, shelf.mDrawerLayout.getTag().getClass());
        // The app bar's view tag holds its own binding; its bundle must be the singleton so that
        // changes to Bundle reach the app bar.
        AppBarShelfBinding appBar = (AppBarShelfBinding) shelf.findViewById(R.id.app_bar_shelf).getTag();
        assertSame(Bundle.getInstance(), appBar.getBundle());
    }
}
