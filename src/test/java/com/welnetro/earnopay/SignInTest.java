/*
 * Robolectric tests of phone sign-in in LoginActivity: number and code checks, a code typed early,
 * a known number going to MainActivity, and a new number going to CreateProfileFragment and on to
 * sign-up. codeFor builds the login screen, submits a number and takes the six-digit code from the
 * last log line under the PhoneAuthProvider tag. It sets the login and phone fields that enterCode
 * then uses, so it must run first.
 */
package com.welnetro.earnopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SignInTest extends AppTestBase {
    /**
     * Set by codeFor or by a test directly, and read by enterCode and the assertions.
     */
    LoginActivity login;
    Fragment phone;

    /** Types a number on the phone screen and returns the code the SMS brings. */
    String codeFor(String mobile) {
        // Every call builds a new login activity, so the fields always point at the latest one.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = login.getSupportFragmentManager().findFragmentByTag("MobileVerificationFragment");
        ((EditText) view(phone, R.id.edt_mobile)).setText(mobile);
        view(phone, R.id.btn_ok).performClick();
        idle();
        assertEquals(View.VISIBLE, view(phone, R.id.verification_code).getVisibility());
        String text = lastSms();
        // The logged SMS starts with +1 and the number and ends with the code, whose last 6
        // characters are returned.
        assertTrue(text, text.startsWith("SMS to +1" + mobile));
        return text.substring(text.length() - 6);
    }

    static String lastSms() {
        // Reads the newest entry; with nothing logged, get(-1) throws IndexOutOfBoundsException.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthProvider");
        return sms.get(sms.size() - 1).msg;
    }

    void enterCode(String code) {
        ((EditText) view(phone, R.id.edt_code)).setText(code);
        // Waits after the tap so the result of the code check has arrived before the caller
        // asserts.
        tapAndWait(view(phone, R.id.btn_ok));
    }

    @Test
    public void shortNumberAndShortCodeAreRefused() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = login.getSupportFragmentManager().findFragmentByTag("MobileVerificationFragment");
        EditText mobile = view(phone, R.id.edt_mobile);
        // Five digits is refused with a field error, and the code box stays hidden.
        mobile.setText("55512");
        view(phone, R.id.btn_ok).performClick();
        assertEquals("Enter a valid mobile no", mobile.getError().toString());
        assertEquals(View.GONE, view(phone, R.id.verification_code).getVisibility());

        codeFor("5550000001");
        EditText code = view(phone, R.id.edt_code);
        // A three-digit code is refused with a field error.
        code.setText("123");
        view(phone, R.id.btn_ok).performClick();
        assertEquals("Enter valid code", code.getError().toString());
    }

    @Test
    public void aCodeTypedBeforeTheSmsIsSentWaitsForIt() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = login.getSupportFragmentManager().findFragmentByTag("MobileVerificationFragment");
        ((EditText) view(phone, R.id.edt_mobile)).setText("5550000005");
        view(phone, R.id.btn_ok).performClick();
        ((EditText) view(phone, R.id.edt_code)).setText("123456");
        // The code is tapped in before idle, that is, before the SMS goes out. The spinner must
        // still end hidden, and the real code entered afterwards must open profile creation.
        view(phone, R.id.btn_ok).performClick();
        idle();
        assertEquals(View.GONE, view(phone, R.id.progressbar).getVisibility());

        String text = lastSms();
        enterCode(text.substring(text.length() - 6));
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("CreateProfileFragment").isResumed());
    }

    @Test
    public void aKnownNumberSignsInToMain() throws Exception {
        // The user is first created on the server with user_id "0" so the number is known; the id
        // it returns must end up in USERID.
        String id = api("user_profile.php", "user_id", "0", "user_name", "Ravi", "user_email", "ravi@example.com",
                "user_mobile", "5550000002").getString("user_id");
        enterCode(codeFor("5550000002"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(SecurePreferences.getBooleanPreference(login, Constant.LOGINSTATUS));
        assertEquals(id, SecurePreferences.getStringPreference(login, Constant.USERID));
        assertEquals("Ravi", SecurePreferences.getStringPreference(login, Constant.USERNAME));
    }

    @Test
    public void aWrongCodeIsRefusedAndANewNumberGoesToCreateProfile() {
        String code = codeFor("5550000003");
        ((EditText) view(phone, R.id.edt_code)).setText(code.equals("000000") ? "111111" : "000000");
        view(phone, R.id.btn_ok).performClick();
        // The spinner hiding marks the end of the refused check, after which no profile screen may
        // exist.
        waitFor(() -> view(phone, R.id.progressbar).getVisibility() == View.GONE);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("CreateProfileFragment"));

        enterCode(code);
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("CreateProfileFragment").isResumed());
        assertEquals("5550000003", SecurePreferences.getStringPreference(login, Constant.PHONE));
        // A new number stays in LoginActivity, and no activity is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void createProfileSignsUpWithOneSpin() throws Exception {
        enterCode(codeFor("5550000004"));
        Fragment profile = login.getSupportFragmentManager().findFragmentByTag("CreateProfileFragment");
        ((EditText) view(profile, R.id.edt_fname)).setText("Meera");
        // Without an email the tap registers nothing, so check_mobile still reports status false.
        view(profile, R.id.btn_login).performClick();
        idle();
        assertFalse(api("check_mobile.php", "user_mobile", "5550000004").getBoolean("status"));

        ((EditText) view(profile, R.id.edt_email)).setText("meera@example.com");
        tapAndWait(view(profile, R.id.btn_login));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Meera", api("check_mobile.php", "user_mobile", "5550000004").getString("user_name"));
        // A fresh sign-up starts with one spin.
        assertEquals(1, SecurePreferences.getIntegerPreference(login, Constant.SPIN_COUNT));
        assertTrue(SecurePreferences.getBooleanPreference(login, Constant.LOGINSTATUS));
    }
}
