/*
 * Opens the phone sign-in screen by placing MobileVerificationFragment in frame_login when the
 * activity is first created.
 */
package com.welnetro.earnopay;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welnetro.earnopay.fragments.MobileVerificationFragment;

/**
 * Sign-in by phone: MobileVerificationFragment in frame_login, which adds CreateProfileFragment
 * there for a new number.
 */
public class LoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After recreation the fragment manager restores the fragment already in frame_login, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_login, new MobileVerificationFragment(), "MobileVerificationFragment")
                    .commit();
        }
    }
}
