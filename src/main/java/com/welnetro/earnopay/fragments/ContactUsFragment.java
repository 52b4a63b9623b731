/*
 * Shows the contact form with a random banner ad and sends an issue report to the server. A submit
 * click runs validation and checks connectivity, then callApi posts the stored user id and the
 * three field values. parseData reads the reply and clears the form on success. The ad setup works
 * as in the other fragments: one of three ad unit ids is picked at random and the container is
 * shown once the ad loads.
 */
package com.welnetro.earnopay.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class ContactUsFragment extends Fragment {
    String[] banner = new String[3];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Binding must happen before the handlers below touch the three EditText fields, which
        // stay null until then.
        ButterKnife.bind(this, view);
        banner[0] = getResources().getString(R.string.BANNER);
        banner[1] = getResources().getString(R.string.BANNER_2);
        banner[2] = getResources().getString(R.string.BANNER_3);
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(banner[getRandom()]);
        AdRequest adRequest = new AdRequest.Builder().build();
        final LinearLayout linear = view.findViewById(R.id.linear_add);
        linear.addView(mAdView);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linear.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    private int getRandom() {
        return new Random().nextInt(3);
    }

    @BindView(R.id.edt_phoneNo)
    EditText edt_phoneNo;
    @BindView(R.id.edt_description)
    EditText edt_description;
    @BindView(R.id.edt_issuTitle)
    EditText edt_issuTitle;

    @OnClick({R.id.btn_submit})
    public void onSubmitClick() {
        if (validation()) {
            //Load API
            if (SecurePreferences.isOnline(getActivity())) {
                callApi();
            } else {
                // When offline, no request is made and the typed text stays in place for another
                // try.
                Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void callApi() {
        WebApiHelper webApiHelper = new WebApiHelper(113, ContactUsFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // The user id comes from preferences, where CreateProfileFragment saves it under
        // Constant.USERID.
        requestParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), Constant.USERID));
        requestParams.put("mobile_no", edt_phoneNo.getText().toString());
        requestParams.put("description", edt_description.getText().toString());
        requestParams.put("issue_title", edt_issuTitle.getText().toString());
        webApiHelper.callPostApi("https://api.example/admin/vroot_api/contact_us.php", requestParams);
    }

    /**
     * Checks phone, then description, then title, and stops at the first empty one, focusing it
     * and setting its error. For example, phone "98" with an empty description marks only the
     * description. Text made only of spaces is not empty, so it passes.
     */
    private boolean validation() {
        if (edt_phoneNo.getText().toString().isEmpty()) {
            edt_phoneNo.requestFocus();
            edt_phoneNo.setError("Enter Mobile No");
            return false;
        } else if (edt_description.getText().toString().isEmpty()) {
            edt_description.requestFocus();
            edt_description.setError("Enter Description");
            return false;
        } else if (edt_issuTitle.getText().toString().isEmpty()) {
            edt_issuTitle.requestFocus();
            edt_issuTitle.setError("Enter IssuTitle");
            return false;
        } else {
            return true;
        }

    }


    /**
     * Expects a JSON object with a boolean status. When true, the user is told and all three
     * fields are cleared, with focus back on phone; when false, nothing visible happens. Malformed
     * JSON or a missing status ends in the catch and is only logged under the DATA tag.
     */
    public void parseData(String result) {
        try {
            JSONObject rootobjvalue = new JSONObject(result);
            boolean status = rootobjvalue.getBoolean("status");
            if (status) {
                Toast.makeText(getActivity(), "Your issue is successfully Submit", Toast.LENGTH_SHORT).show();
                edt_phoneNo.setText("");
                edt_description.setText("");
                edt_issuTitle.setText("");
                edt_phoneNo.requestFocus();
            }

        } catch (Exception e) {
            Log.d("DATA", "" + e.getMessage());
        }
    }

}
