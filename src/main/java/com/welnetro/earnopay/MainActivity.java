/*
 * Acts as the signed-in shell of the app. It checks the stored login flag and sends a signed-out
 * user to LoginActivity; otherwise it swaps one screen at a time into frame_main as menu items are
 * picked. Each pick builds a new fragment, so a screen that asks the server for data does so again
 * every time it is opened. Notifications are the one screen placed in frame_full instead, and Back
 * removes them again.
 */
package com.welnetro.earnopay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.welnetro.earnopay.fragments.AboutUsFragment;
import com.welnetro.earnopay.fragments.ContactUsFragment;
import com.welnetro.earnopay.fragments.EarnMoneyTaskFragment;
import com.welnetro.earnopay.fragments.FillCaptchaFragment;
import com.welnetro.earnopay.fragments.HistoryFragment;
import com.welnetro.earnopay.fragments.HomeFragment;
import com.welnetro.earnopay.fragments.InstallEarnFragment;
import com.welnetro.earnopay.fragments.NotificationFragment;
import com.welnetro.earnopay.fragments.ProfileFragment;
import com.welnetro.earnopay.fragments.SpinFragment;
import com.welnetro.earnopay.fragments.WalletFragment;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;

/**
 * Signed out, hands over to LoginActivity; signed in, shows HomeFragment in frame_main and opens
 * the other screens from the options menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialised before any of its views is inflated, so this runs ahead of
        // setContentView and of the login check.
        Fresco.initialize(this);
        // An unset flag reads as false, so a fresh install always lands on the login screen.
        if (!SecurePreferences.getBooleanPreference(this, Constant.LOGINSTATUS)) {
            startActivity(new Intent(this, LoginActivity.class));
            // finish drops this activity so Back from login does not come back to it; the return
            // keeps the signed-out path from inflating the main layout.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores whatever screen was in frame_main; loading
        // HomeFragment here again would replace it.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment(), "HomeFragment");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                loadFragment(new HomeFragment(), "HomeFragment");
                return true;
            case R.id.action_watch:
                loadFragment(new EarnMoneyTaskFragment(), "EarnMoneyTaskFragment");
                return true;
            case R.id.action_spin:
                loadFragment(new SpinFragment(), "SpinFragment");
                return true;
            case R.id.action_install:
                loadFragment(new InstallEarnFragment(), "InstallEarnFragment");
                return true;
            case R.id.action_captcha:
                loadFragment(new FillCaptchaFragment(), "FillCaptchaFragment");
                return true;
            case R.id.action_wallet:
                loadFragment(new WalletFragment(), "WalletFragment");
                return true;
            case R.id.action_history:
                loadFragment(new HistoryFragment(), "HistoryFragment");
                return true;
            case R.id.action_profile:
                loadFragment(new ProfileFragment(), "ProfileFragment");
                return true;
            case R.id.action_contact:
                loadFragment(new ContactUsFragment(), "ContactUsFragment");
                return true;
            case R.id.action_about:
                loadFragment(new AboutUsFragment(), "AboutUsFragment");
                return true;
            case R.id.action_notification:
                // Added rather than replaced, and put on the back stack, so the screen in
                // frame_main stays as it is and Back removes only the notifications.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame_full, new NotificationFragment(), "NotificationFragment")
                        .addToBackStack(null).commit();
                return true;
        }
        // Ids not handled above are left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // load Fragment
    private void loadFragment(Fragment fragment, String tag) {
        // Replaces whatever is in frame_main without adding to the back stack, so Back leaves the
        // activity instead of stepping to the previous screen; the tag lets findFragmentByTag find
        // the screen later.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, fragment, tag).commit();
    }
}
