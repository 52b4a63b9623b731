/*
 * Lists the signed-in user's points history. Once the view is built and the network check passes,
 * the user id is posted to the history endpoint, and parseData turns the answer's result array
 * into HistroyModel objects shown by a HistroyAdpter in rv_history, in the array's order. Offline,
 * only a message appears and no request is made, so the list stays empty until the screen is
 * opened again. A banner ad from one of three unit ids is shown once it loads.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.adpter.HistroyAdpter;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;
import com.welnetro.earnopay.model.HistroyModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's points history, newest first, as the server lists it.
 */
public class HistoryFragment extends Fragment {

    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    HistroyAdpter histroyAdpter;
    ArrayList<HistroyModel> list;
    String[] banner = new String[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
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
                linearLayout.setVisibility(View.VISIBLE);
            }
        });

        // Set before any adapter arrives, since a RecyclerView without a layout manager lays out
        // no rows.
        rv_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (SecurePreferences.isOnline(getActivity())) {
            callApi();
        } else {
            Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * nextInt(3) gives 0, 1 or 2, one per banner slot.
     */
    private int getRandom() {
        return new Random().nextInt(3);
    }

    private void callApi() {
        WebApiHelper webApiHelper = new WebApiHelper(107, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), Constant.USERID));
        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/view_history.php", requestParams);
    }

    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray array = jsonObject.getJSONArray("result");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type, which a plain List.class
            // would lose, so Gson builds HistroyModel objects rather than maps.
            Type listType = new TypeToken<List<HistroyModel>>() {
            }.getType();

            // The array is turned back into JSON text for Gson; an empty array gives an empty
            // list, and so an adapter with no rows.
            list = gson.fromJson(array.toString(), listType);
            // A new adapter is made for each answer, replacing any earlier one.
            histroyAdpter = new HistroyAdpter(this, list);
            rv_history.setAdapter(histroyAdpter);
        } catch (Exception e) {
            // A missing result array or malformed JSON only prints the stack trace; no adapter is
            // set and the list shows nothing.
            e.printStackTrace();
        }
    }
}
