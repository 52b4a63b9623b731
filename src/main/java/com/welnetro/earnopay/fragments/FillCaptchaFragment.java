/*
 * Runs a captcha task: a random six-character code is shown, the user types it back, and only an
 * exact match is sent to the server as a claim for a fixed number of points. A wrong entry swaps
 * in a new code at once, and so does every server answer that parses. A banner ad is added from
 * one of three unit ids, chosen at random.
 */
package com.welnetro.earnopay.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.RequestParams;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;

import java.util.Random;

import org.json.JSONObject;

/**
 * Shows a random captcha; typing it back right earns points.
 */
public class FillCaptchaFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.txt_captcha)
    TextView txt_captcha;
    @BindView(R.id.edt_captcha)
    EditText edt_captcha;
    @BindView(R.id.btn_check)
    Button btn_check;

    /**
     * Leaves out I, O, i, l, o, 0 and 1, giving 55 symbols; six draws give 55^6, about 2.8e10,
     * possible codes.
     */
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
    /**
     * Sent to the server as the points claimed and shown in the success message.
     */
    private int point = 5;
    String[] banner = new String[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_captcha, container, false);
        ButterKnife.bind(this, view);

        banner[0] = getResources().getString(R.string.BANNER);
        banner[1] = getResources().getString(R.string.BANNER_2);
        banner[2] = getResources().getString(R.string.BANNER_3);

        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // getRandom returns 0 to 2, one index per slot of banner.
        mAdView.setAdUnitId(banner[getRandom()]);
        AdRequest adRequest = new AdRequest.Builder().build();
        final LinearLayout linearLayout = view.findViewById(R.id.linear_add);
        linearLayout.addView(mAdView);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad container is shown only once an ad has loaded, so a failed load leaves
                // its visibility as the layout set it.
                linearLayout.setVisibility(View.VISIBLE);
            }
        });

        btn_check.setOnClickListener(this);
        // Runs after binding because it writes to txt_captcha and edt_captcha.
        newCaptcha();
        return view;
    }

    private int getRandom() {
        return new Random().nextInt(3);
    }

    private void newCaptcha() {
        Random random = new Random();
        StringBuilder captcha = new StringBuilder();
        // Each character is drawn independently from CHARS, so a code may repeat characters.
        for (int i = 0; i < 6; i++) {
            captcha.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        txt_captcha.setText(captcha);
        // Clears the previous attempt so the next check starts from an empty field.
        edt_captcha.setText("");
    }

    @Override
    public void onClick(View v) {
        // Only outer spaces are trimmed and the comparison is case-sensitive, so "abc" does not
        // match "ABC".
        String typed = edt_captcha.getText().toString().trim();
        if (typed.isEmpty()) {
            edt_captcha.requestFocus();
            edt_captcha.setError("Enter Captcha");
        } else if (!typed.equals(txt_captcha.getText().toString())) {
            Toast.makeText(getActivity(), "Wrong Captcha, Try Again", Toast.LENGTH_SHORT).show();
            newCaptcha();
        } else if (SecurePreferences.isOnline(getActivity())) {
            callApi();
        } else {
            Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
        }
    }

    private void callApi() {
        WebApiHelper webApiHelper = new WebApiHelper(115, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), Constant.USERID));
        requestParams.put("point", point);
        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/add_point.php", requestParams);
    }

    public void parseData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Expects a JSON object with a boolean status; a missing status or text that is not
            // JSON lands in the catch, which only logs and leaves the current code on screen.
            if (jsonObject.getBoolean("status")) {
                Toast.makeText(getActivity(), "You Earned " + point + " Points", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
            }
            // Both outcomes show a new code, so after a rejected claim the user must type a fresh
            // one.
            newCaptcha();
        } catch (Exception e) {
            Log.d("DATA", "" + e.getMessage());
        }
    }
}
