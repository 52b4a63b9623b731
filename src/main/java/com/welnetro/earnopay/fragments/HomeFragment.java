/*
 * Shows the user's total points. Each time the view is built, it posts the stored user id to the
 * points endpoint if the device is online, and parseData writes the returned point into txt_points
 * and saves it under Constant.POINTS. Since MainActivity builds a new instance on each menu pick,
 * the total is fetched afresh whenever this screen opens. A banner ad from one of three unit ids
 * is shown once it loads.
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
 * The first screen: the user's total points, kept as Constant.POINTS for the wallet.
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.txt_points)
    TextView txt_points;
    String[] banner = new String[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        banner[0] = getResources().getString(R.string.BANNER);
        banner[1] = getResources().getString(R.string.BANNER_2);
        banner[2] = getResources().getString(R.string.BANNER_3);

        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(banner[getRandom()]);
        AdRequest adRequest = new AdRequest.Builder().build();
        final LinearLayout linearLayout = view.findViewById(R.id.linear_add);
        linearLayout.addView(mAdView);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad row becomes visible only after a successful load.
                linearLayout.setVisibility(View.VISIBLE);
            }
        });

        // Offline, no request is made and txt_points keeps the text from the layout.
        if (SecurePreferences.isOnline(getActivity())) {
            callApi();
        } else {
            Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Returns 0, 1 or 2, one index per entry of banner.
     */
    private int getRandom() {
        return new Random().nextInt(3);
    }

    private void callApi() {
        WebApiHelper webApiHelper = new WebApiHelper(108, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), Constant.USERID));
        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/view_point.php", requestParams);
    }

    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A false status leaves both the label and the saved total unchanged.
            if (jsonObject.getBoolean("status")) {
                // getString also returns a number as text, so "point": 120 becomes "120".
                String points = jsonObject.getString("point");
                // Saved as a string, so it has to be read back with getStringPreference.
                SecurePreferences.savePreferences(getActivity(), Constant.POINTS, points);
                txt_points.setText("Total Points :- " + points);
            }
        } catch (Exception e) {
            // Malformed JSON, or a missing status or point, is only logged; the screen stays as it
            // was.
            Log.d("DATA", "" + e.getMessage());
        }
    }
}
