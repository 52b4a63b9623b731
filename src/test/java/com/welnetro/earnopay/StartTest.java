/*
 * Robolectric tests of how the app starts. A signed-out MainActivity must finish and hand over to
 * LoginActivity's phone screen. A signed-in MainActivity must open Home, and each menu item must
 * bring up its own screen.
 */
package com.welnetro.earnopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welnetro.earnopay.fragments.MobileVerificationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void signedOutHandsOverToThePhoneScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signed out, Main finishes at once, and its next intent names LoginActivity.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Login is built from Main's own intent, and its phone fragment must sit in frame_login
        // with the number field showing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        MobileVerificationFragment phone = (MobileVerificationFragment) login.getSupportFragmentManager()
                .findFragmentById(R.id.frame_login);
        assertEquals(View.VISIBLE, phone.getView().findViewById(R.id.edt_mobile).getVisibility());
    }

    @Test
    public void signedInShowsHomeAndTheMenuOpensEachScreen() throws Exception {
        signedIn("9000000001", 0);
        startMain();
        idle();
        assertNotNull(fragment("HomeFragment"));
        // items and tags are parallel arrays: entry i of one belongs to entry i of the other, so a
        // new menu item needs its tag at the same place.
        int[] items = {R.id.action_watch, R.id.action_spin, R.id.action_install, R.id.action_captcha,
                R.id.action_wallet, R.id.action_history, R.id.action_profile, R.id.action_contact,
                R.id.action_about, R.id.action_home, R.id.action_notification};
        String[] tags = {"EarnMoneyTaskFragment", "SpinFragment", "InstallEarnFragment", "FillCaptchaFragment",
                "WalletFragment", "HistoryFragment", "ProfileFragment", "ContactUsFragment",
                "AboutUsFragment", "HomeFragment", "NotificationFragment"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            idle();
            assertTrue(tags[i], fragment(tags[i]).isResumed());
        }
        // The notification screen, last in the loop, must be placed in frame_full.
        assertEquals(R.id.frame_full, ((View) fragment("NotificationFragment").getView().getParent()).getId());
    }
}
