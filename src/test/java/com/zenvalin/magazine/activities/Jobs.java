package com.zenvalin.magazine.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Looper;
import android.view.View;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.models.Bundle;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import publisher.PublisherServer;

/**
 * Runs the app as a reader does: the stand-in server, the launcher activity, taps, and the
 * activities that the taps start.
 */
public class Jobs {
    public static final String EMAIL = "ada@example.com";
    public static final String PASSWORD = "secret1";
    static PublisherServer server;

    /**
     * Starts the stand-in server (once), then the manifest's launcher activity, and waits for the
     * shelf's first load and the bundle, which come in either order.
     */
    public static ShelfActivity startApp() throws Exception {
        if (server == null) {
            server = PublisherServer.start(new File("src/main/assets/settings.json"), new File("stubs/data"));
        }
        final boolean[] bundleLoaded = {false};
        Observable.OnPropertyChangedCallback loaded = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bundleLoaded[0] = true;
            }
        };
        Bundle.getInstance().addOnPropertyChangedCallback(loaded);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvalin.magazine");
        final ShelfActivity shelf = (ShelfActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        await(() -> shelf.progressBar.getVisibility() == View.GONE && bundleLoaded[0]);
        Bundle.getInstance().removeOnPropertyChangedCallback(loaded);
        return shelf;
    }

    /**
     * Runs the main looper until condition holds, as answers from the server arrive.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Signs the seeded reader in from the shelf's account button; the profile opens.
     */
    public static ProfileActivity signIn(ShelfActivity shelf) throws Exception {
        tap(shelf.mButtonAccount);
        final SigninActivity signin = next(SigninActivity.class);
        signin.mEmail.setText(EMAIL);
        signin.mPassword.setText(PASSWORD);
        tap(signin.findViewById(R.id.button_login));
        await(() -> signin.isFinishing());
        return next(ProfileActivity.class);
    }

    /**
     * The reader that the app saved in its private files.
     */
    public static JSONObject savedReader() throws Exception {
        File file = RuntimeEnvironment.getApplication().getFileStreamPath("tmp_usr.json");
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity that the app started last, which must be of the given type.
     */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
