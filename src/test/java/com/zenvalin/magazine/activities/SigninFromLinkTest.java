package com.zenvalin.magazine.activities;

import static com.zenvalin.magazine.activities.Jobs.await;
import static com.zenvalin.magazine.activities.Jobs.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenvalin.magazine.managers.ActivityManager;
import com.zenvalin.magazine.models.Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Started from a link with the reader's email and password, sign in fills the fields and
 * signs in by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SigninFromLinkTest {
    @Test
    public void signsInByItself() throws Exception {
        ShelfActivity shelf = Jobs.startApp();
        Intent intent = new Intent(shelf, SigninActivity.class)
                .putExtra("isAccessFromURL", true)
                .putExtra("parameterLogin", "{\"email\":\"" + Jobs.EMAIL + "\",\"password\":\"" + Jobs.PASSWORD + "\"}");
        final SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        await(() -> signin.isFinishing());
        assertEquals("Ada Reader", Reader.getInstance().fullname);
        next(ProfileActivity.class);

        // a link while no shelf is held signs in and closes the popup
        ActivityManager.getInstance().setShelfActivityInstance(null);
        final SigninActivity noShelf = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        await(() -> noShelf.isFinishing());
    }
}
