/*
 * Collects a name, an email and an optional referral code to create the user's profile on the
 * server. A click on the login button runs isValidate, checks connectivity and posts the profile
 * together with the phone number already held in preferences. parseData stores the returned
 * account details, marks the user as logged in and moves on to MainActivity, closing the current
 * activity. Any other outcome shows "Try Again".
 */
package com.welnetro.earnopay.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.welnetro.earnopay.MainActivity;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;

import java.io.File;

import org.json.JSONObject;

public class CreateProfileFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.img_profilePic)
    ImageView img_profilePic;
    @BindView(R.id.edt_fname)
    EditText edt_fname;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_refer_code)
    EditText edt_refer_code;

    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_FILE = 2;
    Bitmap bitmap;
    File imagefile;
    String img_name;
    String selectedImagePath;
    String url;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmnet_create_profile, container, false);

        // Binding has to come before initView, which sets a listener on btn_login.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_login is registered with this listener, so other views never reach this method.
        if (v == btn_login) {
            if (isValidate()) {

                //Load API
                if (SecurePreferences.isOnline(getActivity())) {
                    callApi();
                } else {
                    Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    private void callApi() {
        WebApiHelper webApiHelper = new WebApiHelper(101, CreateProfileFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // The id is sent as "0" here; parseData reads the real one from the reply.
        requestParams.put("user_id", "0");
        requestParams.put("user_name", edt_fname.getText().toString());
        requestParams.put("user_email", edt_email.getText().toString());
        // The phone number is not typed on this screen but read from preferences under
        // Constant.PHONE.
        requestParams.put("user_mobile", SecurePreferences.getStringPreference(getActivity(), Constant.PHONE));

        // An empty referral field is sent as "0" rather than as an empty string.
        if (edt_refer_code.getText().toString().isEmpty()) {
            requestParams.put("user_refer", "0");
        } else {
            requestParams.put("user_refer", edt_refer_code.getText().toString());
        }
        webApiHelper.callPostApi("https://api.example/admin/vroot_api/user_profile.php", requestParams);
    }

    /**
     * Fails if the name or email is empty, without setting an error or focus, so the click simply
     * does nothing. The email text is not checked for format.
     */
    boolean isValidate() {
        if (edt_fname.getText().toString().isEmpty()) {
            return false;
        } else if (edt_email.getText().toString().isEmpty()) {
            return false;
        }
        return true;
    }


    /**
     * Keys are read and saved one at a time. If, say, user_email is missing, user_id is already
     * saved when getString throws, and the catch shows "Try Again". On full success the spin count
     * starts at 1, and finish() closes this activity so Back from MainActivity does not return
     * here.
     */
    public void parseData(String result) {
        try {
            JSONObject rootobjvalue = new JSONObject(result);
            boolean status = rootobjvalue.getBoolean("status");
            if (status) {
                String userId = rootobjvalue.getString("user_id");
                SecurePreferences.savePreferences(getActivity(), Constant.USERID, userId);
                SecurePreferences.savePreferences(getActivity(), Constant.EMAIL, rootobjvalue.getString("user_email"));
                SecurePreferences.savePreferences(getActivity(), Constant.USERNAME, rootobjvalue.getString("user_name"));
                SecurePreferences.savePreferences(getActivity(), Constant.PHONE, rootobjvalue.getString("user_mobile"));
                SecurePreferences.savePreferences(getActivity(), Constant.LOGINSTATUS, true);
                SecurePreferences.savePreferences(getActivity(), Constant.SPIN_COUNT, 1);
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.d("DATA", "" + e.getMessage());
            Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
        }
    }

}
