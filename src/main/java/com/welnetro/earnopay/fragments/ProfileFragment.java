/*
 * Shows the signed-in user's stored name, email, mobile number and profile picture, with a banner
 * ad picked at random from three unit ids. The save button works as a two-state toggle tracked by
 * is_clciked. The first press makes name and email editable. The next press validates them and,
 * when online, posts the profile through WebApiHelper with code 102. parseData reads the JSON
 * reply, stores the returned fields in SecurePreferences and calls initView, which reloads the
 * screen and returns it to read-only mode.
 */
package com.welnetro.earnopay.fragments;

import android.net.Uri;
import android.os.Bundle;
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

import com.facebook.drawee.view.SimpleDraweeView;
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

public class ProfileFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.img_profilePic)
    SimpleDraweeView img_profilePic;

    @BindView(R.id.edt_fname_ed)
    EditText edt_fname_ed;

    @BindView(R.id.txt_mobileNo)
    TextView txt_mobileNo;

    @BindView(R.id.edt_email_ed)
    EditText edt_email_ed;

    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * True means read-only mode with the button labelled "Edit Profile", and false means editing.
     * It stays null until initView sets it; onClick unboxes it, which is safe only because
     * initView also installs the click listener.
     */
    Boolean is_clciked;

    String[] banner = new String[3];


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragmnet_profile, container, false);


        ButterKnife.bind(this, view);



        banner[0] = getResources().getString(R.string.BANNER);
        banner[1] = getResources().getString(R.string.BANNER_2);
        banner[2] = getResources().getString(R.string.BANNER_3);


        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(banner[getRandom()]);
        final AdRequest adRequest = new AdRequest.Builder().build();
        final LinearLayout linearLayout = view.findViewById(R.id.linear_add);
        linearLayout.addView(mAdView);
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.setVisibility(View.VISIBLE);
            }
        });



        initView();

        return view;
    }

    private int getRandom(){
        return new Random().nextInt(3);
    }

    /**
     * Runs at creation and again after a successful update. Each run reloads every field from
     * preferences, so any unsaved typing is overwritten.
     */
    private void initView() {
        btn_save.setOnClickListener(this);

        edt_email_ed.setText(SecurePreferences.getStringPreference(getActivity(), Constant.EMAIL));
        txt_mobileNo.setText(SecurePreferences.getStringPreference(getActivity(), Constant.PHONE));
        edt_fname_ed.setText(SecurePreferences.getStringPreference(getActivity(), Constant.USERNAME));
        // The picture loads only when a stored path exists, and that path is appended to the
        // backend's admin base address.
        if (!SecurePreferences.getStringPreference(getActivity(), Constant.IMGPROFILE).equalsIgnoreCase("")) {
            Uri uri = Uri.parse("http://app-backend.example/admin/" + SecurePreferences.getStringPreference(getActivity(), Constant.IMGPROFILE));
            img_profilePic.setImageURI(uri);
        }


        btn_save.setText("Edit Profile");
        // Clearing both focusable and focusable-in-touch-mode stops the field from taking input,
        // so it cannot be edited.
        edt_fname_ed.setFocusable(false);
        edt_fname_ed.setFocusableInTouchMode(false);
        edt_fname_ed.setClickable(false);

        edt_email_ed.setFocusable(false);
        edt_email_ed.setFocusableInTouchMode(false);
        edt_email_ed.setClickable(false);

        is_clciked = true;

    }

    /**
     * Checks the name first and stops at the first empty field. If both are empty, only the name
     * shows an error. Email format is not checked.
     */
    boolean isValidate() {
        if (edt_fname_ed.getText().toString().isEmpty()) {
            edt_fname_ed.setError("Please Enter Name");
            return false;
        } else if (edt_email_ed.getText().toString().isEmpty()) {
            edt_email_ed.setError("Please Enter Email");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {

        if (v == btn_save) {
            // The first press only unlocks the fields; the request is sent on a later press once
            // validation passes.
            if (is_clciked) {
                btn_save.setText("Update Profile");
                edt_fname_ed.setFocusable(true);
                edt_fname_ed.setFocusableInTouchMode(true);
                edt_fname_ed.setClickable(true);

                edt_email_ed.setFocusable(true);
                edt_email_ed.setFocusableInTouchMode(true);
                edt_email_ed.setClickable(true);
                is_clciked = false;
            } else if (isValidate()) {

                if (SecurePreferences.isOnline(getActivity())) {
                    callApi();
                } else {

                    Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
                }



            }
        }
    }

    private void callApi() {
        try {
            WebApiHelper webApiHelper = new WebApiHelper(102, this, true);
            RequestParams requestParams = new RequestParams();
            // User id and mobile number come from preferences rather than the form, and
            // user_password is always sent empty.
            requestParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), Constant.USERID));
            requestParams.put("user_name", edt_fname_ed.getText().toString());
            requestParams.put("user_password", "");
            requestParams.put("user_email", edt_email_ed.getText().toString());
            requestParams.put("user_mobile", SecurePreferences.getStringPreference(getActivity(), Constant.PHONE));
            webApiHelper.callPostApi("https://app-backend.example/admin/vroot_api/user_profile.php", requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            boolean status = jsonObject.getBoolean("status");
            // When status is false nothing changes: the fields stay editable and no message is
            // shown.
            if (status) {
                String user_id = jsonObject.getString("user_id");
                SecurePreferences.savePreferences(getActivity(), Constant.USERID, user_id);
                SecurePreferences.savePreferences(getActivity(), Constant.EMAIL, jsonObject.getString("user_email"));
                SecurePreferences.savePreferences(getActivity(), Constant.USERNAME, jsonObject.getString("user_name"));
                // The profile image preference is not updated here, so initView keeps showing the
                // old picture.
                SecurePreferences.savePreferences(getActivity(), Constant.PHONE, jsonObject.getString("user_mobile"));
                // Reloads the fields from the values just saved and locks them again.
                initView();
            }

        } catch (Exception e) {
            Log.d("DATA", "" + e.getMessage());
            Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
