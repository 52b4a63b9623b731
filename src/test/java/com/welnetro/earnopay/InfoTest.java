/*
 * Robolectric tests of the information screens reached from MainActivity's menu: notifications,
 * profile editing, the contact form, the about banner, and a start with no network. Each test
 * signs in a number and starts MainActivity. It then checks the fragment's views, the toasts, the
 * stored preferences or the server record read back through api.
 */
package com.welnetro.earnopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InfoTest extends AppTestBase {

    @Test
    public void notificationsListAndGoBack() throws Exception {
        signedIn("9300000001", 0);
        startMain();
        Fragment notes = open(R.id.action_notification, "NotificationFragment", true);
        RecyclerView rows = view(notes, R.id.rv_notification);
        // The notification list holds 3 rows, the first titled Welcome.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Welcome", ((TextView) row(rows, 0).findViewById(R.id.txt_title)).getText().toString());
        // The back arrow removes the notification screen, leaving Home resumed below it.
        view(notes, R.id.img_back).performClick();
        idle();
        assertNull(fragment("NotificationFragment"));
        assertTrue(fragment("HomeFragment").isResumed());
    }

    @Test
    public void theProfileIsEditedAndSaved() throws Exception {
        signedIn("9300000002", 0);
        startMain();
        Fragment profile = open(R.id.action_profile, "ProfileFragment", false);
        EditText name = view(profile, R.id.edt_fname_ed);
        EditText email = view(profile, R.id.edt_email_ed);
        Button save = view(profile, R.id.btn_save);
        assertEquals("9300000002", ((TextView) view(profile, R.id.txt_mobileNo)).getText().toString());
        assertEquals("Asha", name.getText().toString());
        // Fields start read-only; the first save tap only switches to edit mode and relabels the
        // button Update Profile.
        assertFalse(name.isFocusable());

        save.performClick();
        assertEquals("Update Profile", save.getText().toString());
        assertTrue(name.isFocusable());
        name.setText("Asha Rao");
        email.setText("");
        // An emptied email stops the save with a field error.
        save.performClick();
        assertEquals("Please Enter Email", email.getError().toString());

        email.setText("rao@example.com");
        // A valid save writes the name to the server and the email to preferences, then returns to
        // read-only with Edit Profile.
        tapAndWait(save);
        assertEquals("Asha Rao", api("check_mobile.php", "user_mobile", "9300000002").getString("user_name"));
        assertEquals("rao@example.com", SecurePreferences.getStringPreference(context(), Constant.EMAIL));
        assertEquals("Edit Profile", save.getText().toString());
        assertFalse(name.isFocusable());
    }

    @Test
    public void contactUsNeedsEveryFieldAndClearsThemWhenSent() throws Exception {
        signedIn("9300000003", 0);
        startMain();
        Fragment contact = open(R.id.action_contact, "ContactUsFragment", false);
        EditText phone = view(contact, R.id.edt_phoneNo);
        // With every field empty, the mobile number field is the one expected to carry the error.
        view(contact, R.id.btn_submit).performClick();
        idle();
        assertEquals("Enter Mobile No", phone.getError().toString());

        phone.setText("9300000003");
        ((EditText) view(contact, R.id.edt_description)).setText("The wheel did not turn");
        ((EditText) view(contact, R.id.edt_issuTitle)).setText("Spin");
        // Sent with all three fields filled; success clears the number and the title.
        tapAndWait(view(contact, R.id.btn_submit));
        assertEquals("Your issue is successfully Submit", ShadowToast.getTextOfLatestToast());
        assertEquals("", phone.getText().toString());
        assertEquals("", ((EditText) view(contact, R.id.edt_issuTitle)).getText().toString());
    }

    @Test
    public void aboutUsShowsItsBannerOnceTheAdLoads() throws Exception {
        signedIn("9300000004", 0);
        startMain();
        Fragment about = open(R.id.action_about, "AboutUsFragment", false);
        // Polled until the banner layout shows, which happens only after the ad has loaded.
        waitFor(() -> view(about, R.id.linear_add).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineTheServerIsNotCalled() throws Exception {
        signedIn("9300000005", 0);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before start, so Main must show the connection toast and never
        // store a balance: POINTS stays empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        startMain();
        idle();
        assertEquals("Please check your Internet Connection !!", ShadowToast.getTextOfLatestToast());
        assertEquals("", SecurePreferences.getStringPreference(context(), Constant.POINTS));
    }
}
