/*
 * Shows the earn-money screen with a random banner ad, the user's name and four watch buttons that
 * open WatchViewFragment with a video list fetched from the server. onCreateView starts the
 * request. Then initView wires btn_watchView1, and watchViewEnable turns buttons 2 to 4 on or off
 * from the VIEW2, VIEW3 and VIEW4 flags in preferences. parseData fills list from the reply; until
 * it does, loadFragment refuses to open the watch screen, and a tap can come before the reply
 * arrives.
 */
package com.welnetro.earnopay.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;
import com.welnetro.earnopay.model.VideoModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class EarnMoneyTaskFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.btn_watchView1)
    Button btn_watchView1;
    @BindView(R.id.btn_watchView2)
    Button btn_watchView2;
    @BindView(R.id.btn_watchView3)
    Button btn_watchView3;
    @BindView(R.id.btn_watchView4)
    Button btn_watchView4;


    @BindView(R.id.img_profilePic)
    SimpleDraweeView img_profilePic;
    @BindView(R.id.txt_name)
    TextView txt_name;

    /**
     * Null until parseData succeeds. The same list is handed to each WatchViewFragment that opens.
     */
    ArrayList<VideoModel> list;
    String[] banner = new String[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earn_mony_task, container, false);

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
        //Load API
        if (SecurePreferences.isOnline(getActivity())) {
            // If the device is offline here, the list is never requested from this screen. A later
            // tap made while online then still finds list null and shows "Try Again".
            callApi();
        } else {
            Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
        }
        initView();

        return view;
    }

    /**
     * Returns 0 to 2, an index into banner.
     */
    private int getRandom() {
        return new Random().nextInt(3);
    }

    /**
     * Sends request code 104 with no parameters, passing this fragment to the helper.
     */
    private void callApi() {
        WebApiHelper webApiHelper = new WebApiHelper(104, EarnMoneyTaskFragment.this, true);
        webApiHelper.callPostApi("https://api.example/admin/vroot_api/view_video.php", null);
    }

    /**
     * Only btn_watchView1 gets its listener here; watchViewEnable sets the other three. txt_name
     * shows the name saved when the profile was created.
     */
    private void initView() {
        btn_watchView1.setOnClickListener(this);
        txt_name.setText(SecurePreferences.getStringPreference(getActivity(), Constant.USERNAME));
        watchViewEnable();
    }

    // load Fragment
    private void loadFragment(Fragment fragment, String tag) {
        // With no video list from the server there is nothing to watch.
        if (list == null) {
            Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The watch screen is added over this one in frame_full instead of replacing it, and the
        // back stack entry lets Back remove it again.
        getFragmentManager().beginTransaction().add(R.id.frame_full, fragment, tag).addToBackStack(null).commit();

    }


    @Override
    public void onClick(View v) {
        // All four buttons run the same branch: an online check, then a new WatchViewFragment with
        // the same list. A disabled button never reaches this method.
        if (v == btn_watchView1) {
            if (SecurePreferences.isOnline(getActivity())) {
                loadFragment(new WatchViewFragment(list), "WatchViewFragment");

            } else {
                Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
            }
        }
        if (v == btn_watchView2) {
            if (SecurePreferences.isOnline(getActivity())) {
                loadFragment(new WatchViewFragment(list), "WatchViewFragment");

            } else {
                Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
            }
        }
        if (v == btn_watchView3) {
            if (SecurePreferences.isOnline(getActivity())) {
                loadFragment(new WatchViewFragment(list), "WatchViewFragment");

            } else {
                Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
            }
        }
        if (v == btn_watchView4) {
            if (SecurePreferences.isOnline(getActivity())) {
                loadFragment(new WatchViewFragment(list), "WatchViewFragment");

            } else {
                Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Expects a JSON object whose result array Gson maps to VideoModel items. On any failure a
     * toast is shown and list keeps its earlier value, which is null if no reply has parsed yet.
     */
    public void parseData(String result) {
        try {
            JSONObject rootobjvalue = new JSONObject(result);
            JSONArray jArray = rootobjvalue.getJSONArray("result");
            final Gson gson = new Gson();
            Type listType = new TypeToken<List<VideoModel>>() {
            }.getType();
            list = gson.fromJson(jArray.toString(), listType);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * A true flag enables a button and gives it the black background; false disables it and grays
     * it. Button 2 gets the listener in both branches, while buttons 3 and 4 get it only when
     * enabled. A disabled button fires no clicks either way.
     */
    public void watchViewEnable() {
        if (SecurePreferences.getBooleanPreference(getActivity(), "VIEW2")) {

            btn_watchView2.setEnabled(true);
            btn_watchView2.setBackgroundResource(R.drawable.blackbutton);
            btn_watchView2.setOnClickListener(this);
        } else {
            btn_watchView2.setEnabled(false);
            btn_watchView2.setBackgroundResource(R.drawable.graybutton);
            btn_watchView2.setOnClickListener(this);
        }
        if (SecurePreferences.getBooleanPreference(getActivity(), "VIEW3")) {

            btn_watchView3.setEnabled(true);
            btn_watchView3.setBackgroundResource(R.drawable.blackbutton);
            btn_watchView3.setOnClickListener(this);
        } else {
            btn_watchView3.setEnabled(false);
            btn_watchView3.setBackgroundResource(R.drawable.graybutton);

        }
        if (SecurePreferences.getBooleanPreference(getActivity(), "VIEW4")) {
            btn_watchView4.setEnabled(true);
            btn_watchView4.setBackgroundResource(R.drawable.blackbutton);
            btn_watchView4.setOnClickListener(this);
        } else {
            btn_watchView4.setEnabled(false);
            btn_watchView4.setBackgroundResource(R.drawable.graybutton);

        }

    }

}
