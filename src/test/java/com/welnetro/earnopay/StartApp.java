/*
 * Runs the app once as a signed-out user meets it. It builds MainActivity and, if that starts
 * another activity, builds that activity from the intent. It lists the fragments of the screen it
 * ends on, draws the window into a bitmap and saves it as a PNG.
 */
package com.welnetro.earnopay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Starts MainActivity as a new user does (signed out),
 * against the server that -Dserver.url names, prints the screen it shows and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set before any activity is built, so setup already sees the temp directory as the native
        // library path.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A null intent means MainActivity started nothing and is itself the screen shown.
        if (next != null) {
            activity = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        }
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName());
        // Builds a trail such as "LoginActivity > MobileVerificationFragment".
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            screen.append(" > ").append(f.getClass().getSimpleName());
        }
        View decor = activity.getWindow().getDecorView();
        // Sized from the decor view after setup has laid it out; native graphics mode makes draw
        // fill real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder is missing; PNG ignores the quality value 100.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown: " + screen + " (server " + System.getProperty("server.url")
                + "); picture: target/start-screen.png");
    }
}
