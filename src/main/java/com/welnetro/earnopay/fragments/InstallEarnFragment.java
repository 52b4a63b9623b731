/*
 * Shows a list of apps to install for points in a RecyclerView, with a banner ad above it chosen
 * at random from three ad unit ids. onCreateView sets up the ad and, when online, calls callApi,
 * which posts the stored user id under request code 109. parseData handles replies by request
 * code: for 109 it turns the "result" array into InstallModel items for InstallEarnAdpter.
 * callAPiForPoint posts a point claim under code 110, and a true "status" in that reply makes
 * parseData fetch the list again through callApi. parseData writes to the bound rv_install_earn,
 * so ButterKnife.bind must have run first.
 */
package com.welnetro.earnopay.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.welnetro.earnopay.adpter.InstallEarnAdpter;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;
import com.welnetro.earnopay.model.InstallModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstallEarnFragment extends Fragment {

@BindView(R.id.rv_install_earn)
RecyclerView rv_install_earn;
    ArrayList<InstallModel> list;
    InstallEarnAdpter installEarnAdpter;

    /**
     * Three ad unit ids read from string resources, indexed by getRandom.
     */
    String banner[] = new String[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_install_earn, container, false);
        ButterKnife.bind(this, rootView);

        banner[0]= getResources().getString(R.string.BANNER);
        banner[1]= getResources().getString(R.string.BANNER_2);
        banner[2]= getResources().getString(R.string.BANNER_3);


        AdView adView_ins = new AdView(getActivity());
        adView_ins.setAdSize(AdSize.SMART_BANNER);
        // getRandom returns 0, 1 or 2, so any of the three slots can be picked; for example, 2
        // selects the BANNER_3 id.
        adView_ins.setAdUnitId(banner[getRandom()]);

        AdRequest request = new AdRequest.Builder().build();

        final LinearLayout linearLayout_ins = rootView.findViewById(R.id.linear_add);
        linearLayout_ins.addView(adView_ins);

        adView_ins.loadAd(request);

        // The container linear_add is made visible only in onAdLoaded, so a failed load leaves it
        // as the layout set it.
        adView_ins.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                linearLayout_ins.setVisibility(View.VISIBLE);

            }
        });

        // When offline, no request is made and the list gets no adapter; the layout manager below
        // is still set either way.
        if (SecurePreferences.isOnline(getActivity())) {
            callApi();
        } else {
            Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
        }
        rv_install_earn.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_install_earn.setItemAnimator(new DefaultItemAnimator());

        return rootView;
    }

    private int getRandom() {
        // nextInt(3) yields 0 to 2, one index for each entry of banner; a new Random is made on
        // every call.
        return new Random().nextInt(3);
    }

    private void callApi()
    {
        // Request code 109 is the one parseData handles by building the app list.
        WebApiHelper webApiHelper=new WebApiHelper(109,this,true);
        RequestParams requestParams=new RequestParams();
        // The user id is read under Constant.USERID, the key MobileVerificationFragment.parseData
        // saves it under at login.
        requestParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), Constant.USERID));
        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/view_apps.php",requestParams);
    }
    /**
     * requestCode selects the handling: 109 is the app list and 110 is the reply to a point claim;
     * any other code is ignored.
     */
    public void parseData(String data,int requestCode){
        switch (requestCode)
        {
            case 109:
                try{
                    JSONObject jsonObject=new JSONObject(data);
                    // getJSONArray throws if "result" is missing or is not an array; the catch
                    // only prints the trace, so any earlier list and adapter stay in place.
                    JSONArray jsonArray=jsonObject.getJSONArray("result");
                    Gson gson=new Gson();
                    // The TypeToken keeps the generic List<InstallModel> type, so Gson builds
                    // typed elements from the JSON array.
                    Type type=new TypeToken<List<InstallModel>>(){}.getType();
                    list= gson.fromJson(jsonArray.toString(),type);
                    // A new adapter replaces the old one on each response, so a reload after a
                    // claim shows the server's current list.
                    installEarnAdpter = new InstallEarnAdpter(this, list);
                    rv_install_earn.setAdapter(installEarnAdpter);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 110:
                try{
                    JSONObject jsonObject=new JSONObject(data);
                    // getBoolean throws if "status" is missing; that exception is only logged, and
                    // no toast appears.
                    Boolean status=jsonObject.getBoolean("status");
                    if (status)
                    {
                        Toast.makeText(getActivity(), "success", Toast.LENGTH_SHORT).show();
                        // After a claim succeeds, the list is fetched again under code 109.
                        callApi();

                    }
                    else {
                        Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Log.d("DATA",""+e.getMessage());

                }
                break;
        }

    }

    /**
     * Posts user_id, point and app_id under request code 110, the code that parseData treats as a
     * claim reply.
     */
    public void callAPiForPoint(String id, String point) {
        WebApiHelper webApiHelper=new WebApiHelper(110,this,true);
        RequestParams requestParams=new RequestParams();

        requestParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), Constant.USERID));
        requestParams.put("point", point);
        requestParams.put("app_id", id);

        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/add_point_app.php",requestParams);

    }
}
