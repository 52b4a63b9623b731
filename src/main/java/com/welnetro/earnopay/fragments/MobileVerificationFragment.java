/*
 * Logs a user in by phone number. The first tap on btn_ok checks the number and asks Firebase
 * phone auth to send a code; the second tap signs in with the typed code. is_clicked holds which
 * step is active, and mVerificationId comes from onCodeSent; verifyVerificationCode does nothing
 * until that id is set. After a successful sign-in, callApi posts the number under request code
 * 111. parseData then either saves the returned profile and opens MainActivity, or opens
 * CreateProfileFragment and saves only the phone number.
 */
package com.welnetro.earnopay.fragments;

import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import com.loopj.android.http.RequestParams;
import com.welnetro.earnopay.MainActivity;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MobileVerificationFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.edt_code)
     EditText edt_code;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.mobile_verification)
    LinearLayout mobile_verification;
    @BindView(R.id.verification_code)
    LinearLayout verification_code;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * True while the number step is shown; set to false once a code is requested, and back to true
     * in onVerificationFailed.
     */
    Boolean is_clicked=true;

    private FirebaseAuth mAuth;
    /**
     * Id from onCodeSent that is paired with the SMS code to build a credential; null until a code
     * has been sent.
     */
    private String mVerificationId;

    /**
     * The trimmed number from the first step; it is saved as Constant.PHONE when the server has no
     * user for it.
     */
    private String mobile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_mobile_verification, container, false);
        ButterKnife.bind(this, view);
        mAuth = FirebaseAuth.getInstance();
        inti();

        ccp.registerCarrierNumberEditText(edt_mobile);


        return view;
    }

    private void inti() {
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (is_clicked) {

            // Fewer than 10 characters is refused, so a 9-digit entry is flagged and the screen
            // stays on the number step; the length is checked on the untrimmed text.
            if (edt_mobile.getText().toString().isEmpty() || edt_mobile.getText().toString().length() < 10) {
                edt_mobile.setError("Enter a valid mobile no");
                edt_mobile.requestFocus();
                return;
            } else {
                mobile = edt_mobile.getText().toString().trim();

                // The screen switches to the code step before the send request goes out.
                mobile_verification.setVisibility(View.GONE);
                verification_code.setVisibility(View.VISIBLE);
                btn_ok.setText("Next");
                is_clicked=false;

                sendVerificationCode(mobile);
                progressbar.setVisibility(View.VISIBLE);
            }

        }
        else {

            String code = edt_code.getText().toString().trim();

            // Codes shorter than 6 characters are refused before any credential is built.
            if (code.isEmpty() || code.length() < 6) {
                edt_code.setError("Enter valid code");
                edt_code.requestFocus();
                return;
            } else {

                // If onCodeSent has not run yet, verifyVerificationCode returns at once while the
                // progress bar set next stays visible.
                verifyVerificationCode(code);
                progressbar.setVisibility(View.VISIBLE);


            }
        }

    }

    private void callApi() {
        WebApiHelper webApiHelper = new WebApiHelper(111, this, true);

        RequestParams requestParams = new RequestParams();
        // Sends the raw field text, not the trimmed mobile and not the country prefix.
        requestParams.put("user_mobile", edt_mobile.getText().toString());
        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/check_mobile.php", requestParams);
    }

    private void sendVerificationCode(String phoneNumber) {
        // The picker's country code with "+" is prefixed, so +91 and 9876543210 become
        // +919876543210; the timeout is 60 seconds, and the callbacks run on the main thread.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                ccp.getSelectedCountryCodeWithPlus() + phoneNumber,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);
    }


    /**
     * Receives the outcomes of verifyPhoneNumber: automatic completion, failure, or a code that
     * was sent.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // getSmsCode is null when the credential carries no SMS code; in that case the
            // credential is used directly to sign in.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                // The detected code is shown in the field; both branches then go through
                // verifyVerificationCode, so they still need mVerificationId.
                edt_code.setText(code);
                if (edt_code.getText().toString().isEmpty()) {
                    progressbar.setVisibility(View.GONE);
                    verifyVerificationCode(code);
                } else {
                    verifyVerificationCode(code);
                }
            } else {
                signInWithPhoneAuthCredential(phoneAuthCredential);
                progressbar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            progressbar.setVisibility(View.GONE);
            // No code was sent: back to the number, to send again.
            mobile_verification.setVisibility(View.VISIBLE);
            verification_code.setVisibility(View.GONE);
            btn_ok.setText("Send Code");
            is_clicked = true;

        }

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(verificationId, forceResendingToken);

            // Stored so that a later tap or an auto-detected code can build the credential.
            mVerificationId = verificationId;

            progressbar.setVisibility(View.GONE);
        }
    };


    private void verifyVerificationCode(String code) {
        // Until onCodeSent gives the id there is nothing to check the code against.
        if (mVerificationId == null) {
            return;
        }
        //creating the credential
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        //signing the user
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is scoped to the activity, so it is dropped if the activity stops before
        // sign-in ends.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // The server is asked about the number only after the Firebase sign-in
                        // succeeds.
                        if (task.isSuccessful()) {

                            if (SecurePreferences.isOnline(getActivity())) {
                                callApi();
                            } else {
                                Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
                            }
                            progressbar.setVisibility(View.GONE);
                        } else {
                            // Other failures only hide the progress bar and show no message.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Toast.makeText(getActivity(), "Invalid Code", Toast.LENGTH_SHORT).show();

                            }
                            progressbar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Adds the fragment into frame_login rather than replacing, so this fragment stays beneath it;
     * no back-stack entry is made.
     */
    public void loadFragment(Fragment fragment, String tag)
    {
        getFragmentManager().beginTransaction()
                .add(R.id.frame_login, fragment, tag)
                .commit();
    }

    /**
     * Handles the reply to callApi's number check: a true "status" means a known user, and false
     * means a new one.
     */
    public void parseData(String data)
    {
        try{
            JSONObject jsonObject=new JSONObject(data);
            boolean status=jsonObject.getBoolean("status");
            if (status)
            {
                String user_id=jsonObject.getString("user_id");
                // Each getString throws if its key is missing; the exception is then only logged,
                // and values saved before it stay stored.
                SecurePreferences.savePreferences(getActivity(), Constant.USERID, user_id);
                SecurePreferences.savePreferences(getActivity(), Constant.EMAIL, jsonObject.getString("user_email"));
                SecurePreferences.savePreferences(getActivity(), Constant.USERNAME, jsonObject.getString("user_name"));
                SecurePreferences.savePreferences(getActivity(), Constant.PHONE, jsonObject.getString("user_mobile"));
                SecurePreferences.savePreferences(getActivity(), Constant.IMGPROFILE, jsonObject.getString("user_profile"));
                // Saved after all the profile fields, so it is set only once every one of them
                // parsed.
                SecurePreferences.savePreferences(getActivity(), Constant.LOGINSTATUS, true);
                startActivity(new Intent(getActivity(), MainActivity.class));
                // finish removes this screen, so pressing back in MainActivity does not return
                // here.
                getActivity().finish();
            }
            else
            {

                loadFragment(new CreateProfileFragment(),"CreateProfileFragment");
                // mobile is the trimmed number without the country code.
                SecurePreferences.savePreferences(getActivity(), Constant.PHONE, mobile);
            }
        }
        catch (Exception e)
        {
            Log.d("DATA",""+e.getMessage());
        }
    }
}
