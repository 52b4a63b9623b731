package com.welnetro.earnopay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.RewardsServer;

/**
 * Runs the app in Robolectric against the server stand-in, started in-process and reached through
 * the server.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static HttpServer server;
    MainActivity main;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port. The port chosen is read back for server.url.
        server = RewardsServer.start(0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Cleared so no later test class reaches a stopped server.
        System.clearProperty("server.url");
    }

    @Before
    public void nativeLibraryDir() {
        // Fresco's SoLoader reads it; a device always sets it.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Posts a form to the server stand-in, as the app does, and returns its answer. */
    static JSONObject api(String endpoint, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // keyValues come in key, value pairs, and an odd count throws. Only values are
        // URL-encoded: ("a", "1", "b", "x y") sends a=1&b=x+y.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url")
                + "/admin/vroot_api/" + endpoint).openConnection();
        // With doOutput set, getOutputStream turns the request into a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, which fails the test.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A user registered on the server and signed in here, as sign-up leaves the device. */
    static String signedIn(String mobile, int points) throws Exception {
        JSONObject user = api("user_profile.php", "user_id", "0", "user_name", "Asha",
                "user_email", "asha@example.com", "user_mobile", mobile, "user_refer", "0");
        String id = user.getString("user_id");
        // Zero or fewer points skips the extra call.
        if (points > 0) {
            api("add_point.php", "user_id", id, "point", "" + points);
        }
        Context c = context();
        SecurePreferences.savePreferences(c, Constant.USERID, id);
        SecurePreferences.savePreferences(c, Constant.USERNAME, "Asha");
        SecurePreferences.savePreferences(c, Constant.EMAIL, "asha@example.com");
        SecurePreferences.savePreferences(c, Constant.PHONE, mobile);
        // LOGINSTATUS true makes MainActivity open Home rather than LoginActivity.
        SecurePreferences.savePreferences(c, Constant.LOGINSTATUS, true);
        SecurePreferences.savePreferences(c, Constant.SPIN_COUNT, 1);
        return id;
    }

    static int balance(String userId) throws Exception {
        // Read with getInt, so a point value that isn't numeric fails the test.
        return api("view_point.php", "user_id", userId).getInt("point");
    }

    MainActivity startMain() {
        // setup() runs create through resume. With no sign-in stored, the activity finishes at
        // once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** Opens a screen from the options menu and waits for its server call, if it makes one. */
    Fragment open(int menuId, String tag, boolean callsServer) {
        // Counted before the tap, so only a dialog that the tap opens counts as its call.
        int before = requests();
        shadowOf(main).clickMenuItem(menuId);
        if (callsServer) {
            answered(before);
        } else {
            idle();
        }
        return fragment(tag);
    }

    Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Fragment fragment, int id) {
        return (T) fragment.getView().findViewById(id);
    }

    /** Taps a view and waits for the server call it makes. */
    static void tapAndWait(View view) {
        int before = requests();
        view.performClick();
        answered(before);
    }

    /** Each call shows a ProgressDialog from its start until the answer has been handed on. */
    static int requests() {
        // The shown list keeps dismissed dialogs too, so this count only grows within a test.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof ProgressDialog ? 1 : 0;
        }
        return n;
    }

    static void answered(final int before) {
        waitFor(() -> {
            if (requests() <= before) {
                return false;
            }
            // A count above before means at least one ProgressDialog exists, so last is set here.
            Dialog last = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                last = d instanceof ProgressDialog ? d : last;
            }
            // The call counts as answered once the latest dialog has closed.
            return !last.isShowing();
        });
        // Runs whatever the answer posted after the dialog closed.
        idle();
    }

    /** Lets the main looper run, with time going on (animations, posted ads), until done. */
    static void waitFor(BooleanSupplier done) {
        // A 20 s wall-clock limit. The sleep gives network threads time to answer.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Each pass moves the clock 100 ms, so a 3000 ms spin needs about 30 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for the next activity the app starts, such as a video or the store. */
    static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is kept in the array to be returned.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row view at a position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        // Runs queued tasks without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
