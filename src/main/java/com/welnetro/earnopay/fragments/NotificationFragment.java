/*
 * Shows a list of notifications fetched from the backend, under a banner ad whose unit id is
 * picked at random from three string resources. onCreateView binds the views, adds and loads the
 * ad, and gives the RecyclerView a vertical linear layout. When the device is online it then posts
 * to the notification endpoint through WebApiHelper with code 106. parseData takes a JSON reply,
 * reads its "result" array into NotificationModel objects, and installs a new adapter over them.
 */
package com.welnetro.earnopay.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.adpter.NotificationAdpter;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;
import com.welnetro.earnopay.model.NotificationModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {

    @BindView(R.id.rv_notification)
    RecyclerView rv_notification;
    NotificationAdpter notificationAdpter;
    ArrayList<NotificationModel> list;
    /**
     * Filled in onCreateView; getRandom picks an index from 0 to 2, so this array must keep
     * exactly three entries.
     */
    String[] banner = new String[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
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

        // The ad container is made visible only in onAdLoaded, so if no ad loads its visibility
        // stays as the layout defines it.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.setVisibility(View.VISIBLE);
            }
        });



        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_notification.setLayoutManager(layoutManager);
        // When offline the fragment only shows a toast, so the RecyclerView keeps no adapter and
        // shows nothing.
        if (SecurePreferences.isOnline(getActivity())) {
            callApi();
        } else {

            Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
        }


        return view;
    }

    private void callApi() {
        // Gives the helper this fragment and the code 106; the null argument means no form
        // parameters are sent.
        WebApiHelper webApiHelper = new WebApiHelper(106, this, true);
        webApiHelper.callPostApi("http://app-backend.example/admin/vroot_api/view_notification.php", null);

    }




    private int getRandom(){
        // nextInt(3) yields 0, 1 or 2, one index per banner entry.
        return new Random().nextInt(3);
    }


    @OnClick(R.id.img_back)
    public void onBackClick() {
        // Returns to the previous fragment by popping the top back-stack entry.
        getFragmentManager().popBackStack();
    }

    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A reply without a "result" array throws here and ends in the "Try Again" toast.
            JSONArray array = jsonObject.getJSONArray("result");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<NotificationModel>>() {
            }.getType();

             // The TypeToken carries the generic element type, so Gson builds NotificationModel
             // objects rather than plain maps; each call replaces list and the adapter.
             list = gson.fromJson(array.toString(), listType);
            notificationAdpter = new NotificationAdpter(this, list);
            rv_notification.setAdapter(notificationAdpter);


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
