package com.zenvalin.magazine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvalin.magazine.models.Reader;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new start reads the saved reader back, and later updates merge into it.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {
    @Test
    public void savedReaderIsReadBackAndMerged() throws Exception {
        Jobs.signIn(Jobs.startApp());
        Reader signedIn = Reader.getInstance();

        Reader restarted = new Reader();
        assertTrue(restarted.isUserSession());
        assertEquals(signedIn.ID, restarted.ID);
        assertEquals(signedIn.token, restarted.token);
        assertEquals(Jobs.EMAIL, restarted.email);
        assertEquals(Jobs.PASSWORD, restarted.password);

        // Only keys the saved reader has are taken; a key the update lacks keeps its saved value.
        restarted.setReaderData(new JSONObject("{\"name\":\"Ada L\",\"nickname\":\"ada\",\"newsletter\":true,\"email_confirmed\":true}"));
        Reader merged = new Reader();
        assertEquals("Ada L", merged.fullname);
        assertEquals(Jobs.EMAIL, merged.email);
        assertEquals(signedIn.token, merged.token);
        assertTrue(merged.isSubscribeNewsletter);
        assertFalse(Jobs.savedReader().has("nickname"));

        // reading the saved reader back leaves no file open
        File openFiles = new File("/proc/self/fd");
        int before = openFiles.list().length;
        for (int i = 0; i < 50; i++) {
            new Reader();
        }
        assertTrue(openFiles.list().length < before + 10);
    }
}
