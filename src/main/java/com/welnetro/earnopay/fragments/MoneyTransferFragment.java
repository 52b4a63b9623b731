/*
 * Lets the user redeem points either as a "PAYTM" transfer to a mobile number or as a bank
 * transfer, chosen by the "TYPE" argument. onCreateView shows one of the two forms and wires only
 * that form's submit button. onClick validates that form, which also sets pt_points rounded down
 * to a multiple of 500, and callApi then posts the request under code 112. On a true status,
 * parseData shows a toast, pops this screen and replaces frame_main with HomeFragment. A random
 * banner ad is added for both types.
 */
package com.welnetro.earnopay.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

public class MoneyTransferFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.linear_pytm)
    LinearLayout linear_pytm;
    @BindView(R.id.linear_bank)
    LinearLayout linear_bank;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile_p;
    @BindView(R.id.edt_name)
    EditText edt_name_p;
    @BindView(R.id.edt_pytm_point)
    EditText edt_pytm_point;
    @BindView(R.id.btn_submt_paytm)
    Button btn_submt_paytm;
    @BindView(R.id.txt_heder)
    TextView txt_heder;
    @BindView(R.id.edt_account_no)
    EditText edt_account_no;
    @BindView(R.id.edt_ifsc_coad)
    EditText edt_ifsc_coad;
    @BindView(R.id.edt_holder_name)
    EditText edt_holder_name;
    @BindView(R.id.edt_bank_point)
    EditText edt_bank_point;
    @BindView(R.id.btn_submt_bank)
    Button btn_submt_bank;

    /**
     * The "TYPE" argument: "PAYTM" in any letter case selects the mobile form, and any other value
     * selects the bank form.
     */
    String type;
    /**
     * Points to redeem, set by validationP or validationB as a multiple of 500 and sent by
     * callApi.
     */
    int pt_points = 0;

    String banner[] = new String[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_money_transfer, container, false);
        ButterKnife.bind(this, rootView);

        banner[0]= getResources().getString(R.string.BANNER);
        banner[1]= getResources().getString(R.string.BANNER_2);
        banner[2]= getResources().getString(R.string.BANNER_3);

        // The arguments must hold "TYPE"; without arguments or without the key, this call or the
        // equalsIgnoreCase below throws.
        type = getArguments().getString("TYPE");

        if (type.equalsIgnoreCase("PAYTM")) {
            linear_pytm.setVisibility(View.VISIBLE);
            linear_bank.setVisibility(View.GONE);
            txt_heder.setText("Paytm Transfer");
            // Only the visible form's button gets this listener, so onClick sees just one of the
            // two buttons.
            btn_submt_paytm.setOnClickListener(this);

            loadbanneradd(rootView);

        } else {
            linear_bank.setVisibility(View.VISIBLE);
            linear_pytm.setVisibility(View.GONE);
            txt_heder.setText("Bank Transfer");
            btn_submt_bank.setOnClickListener(this);

            loadbanneradd(rootView);

        }

        return rootView;
    }

    private void loadbanneradd(View rootView) {

        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner[ getRandom()]);

        AdRequest request = new AdRequest.Builder().build();

        final LinearLayout linearLayout = rootView.findViewById(R.id.linear_add);
        linearLayout.addView(adView);

        adView.loadAd(request);

        // The container is made visible only when an ad loads.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                linearLayout.setVisibility(View.VISIBLE);

            }
        });

    }

    private int getRandom() {
        return new Random().nextInt(3);
    }

    @OnClick(R.id.tlbr_back_btn)
    public void onBackClick() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        // Compared by reference against the bound buttons; each branch validates its own form
        // before checking the network.
        if (v == btn_submt_paytm) {
            if (validationP()) {
                if (SecurePreferences.isOnline(getActivity())) {
                    callApi();
                } else {
                    Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
                }

            }
        }

        if (v == btn_submt_bank) {
            if (validationB()) {
                if (SecurePreferences.isOnline(getActivity())) {
                    callApi();
                } else {
                    Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Checks account number, IFSC, holder name and points in that order, and stops at the first
     * empty one with an error; only the points branch can return true.
     */
    private boolean validationB() {

        if (edt_account_no.getText().toString().isEmpty()) {
            edt_account_no.requestFocus();
            edt_account_no.setError("Enter Account No");

        } else if (edt_ifsc_coad.getText().toString().isEmpty()) {
            edt_ifsc_coad.requestFocus();
            edt_ifsc_coad.setError("Enter IFSC code");

        } else if (edt_holder_name.getText().toString().isEmpty()) {
            edt_holder_name.requestFocus();
            edt_holder_name.setError("Enter Holder Name");

        } else if (edt_bank_point.getText().toString().isEmpty()) {
            edt_bank_point.setError("Enter Points");

        } else {
            // Rounds down to whole 500s: 1234 gives 2 × 500 = 1000, and 499 gives 0, which is
            // refused below; text that is not an int makes parseInt throw NumberFormatException.
            pt_points = (Integer.parseInt(edt_bank_point.getText().toString()) / 500) * 500;
            if (pt_points == 0) {
                edt_bank_point.setError("Minimum Requirements 500 Points");
                return false;
            }
            return true;

        }

        return false;
    }

    private void callApi() {
        // Request code 112; parseData here takes the reply string alone, with no code.
        WebApiHelper webApiHelper = new WebApiHelper(112, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SecurePreferences.getStringPreference(getContext(), Constant.USERID));
        // money_type "0" is the mobile form, with ac_no holding the mobile number and an empty
        // ifsc_code; "1" is the bank form, with the same keys.
        if (type.equalsIgnoreCase("PAYTM")) {
            requestParams.put("money_type", "0");
            requestParams.put("ac_no", edt_mobile_p.getText().toString());
            requestParams.put("holder_name", edt_name_p.getText().toString());
            requestParams.put("ifsc_code", "");
            requestParams.put("point", pt_points);
        } else {
            requestParams.put("money_type", "1");
            requestParams.put("ac_no", edt_account_no.getText().toString());
            requestParams.put("holder_name", edt_holder_name.getText().toString());
            requestParams.put("ifsc_code", edt_ifsc_coad.getText().toString());
            requestParams.put("point", pt_points);
        }

        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/redeem_point.php", requestParams);
    }


    /**
     * Checks mobile, name and points in that order and returns false at the first problem; on
     * success, pt_points holds the rounded amount, so 750 gives 500.
     */
    public boolean validationP() {
        if (edt_mobile_p.getText().toString().isEmpty()) {
            edt_mobile_p.requestFocus();
            edt_mobile_p.setError("Enter Mobile No");

            return false;
        }

        if (edt_name_p.getText().toString().isEmpty()) {
            edt_name_p.requestFocus();
            edt_name_p.setError("Enter Name");
            return false;
        }

        if (edt_pytm_point.getText().toString().isEmpty()) {
            edt_pytm_point.setError("Enter Points");
            return false;
        }
        pt_points = (Integer.parseInt(edt_pytm_point.getText().toString()) / 500) * 500;
        if (pt_points == 0) {
            edt_pytm_point.setError("Minimum Requirements 500 Points");
            return false;
        }
        return true;
    }

    /**
     * A false "status" shows nothing; only a parse error shows "Try Again".
     */
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean status = jsonObject.getBoolean("status");
            if (status) {
                Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                // This screen is popped from the back stack, then HomeFragment replaces whatever
                // is in frame_main.
                getFragmentManager().popBackStack();
                loadFragment(new HomeFragment(), "HomeFragment");
            }

        } catch (Exception e) {
            Log.d("DATA",""+e.getMessage());
            Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * replace removes the fragments in frame_main, and no back-stack entry is added, so back does
     * not return to them.
     */
    public void loadFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frame_main, fragment, tag);
        ft.commit();
    }

}
