/*
 * Builds the about screen from its layout and fills the ad container with one smart banner ad.
 * Each time the view is created, one of three ad unit ids read from string resources is chosen at
 * random and the ad is requested. The container is made visible only once the ad reports that it
 * has loaded.
 */
package com.welnetro.earnopay.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welnetro.earnopay.R;

import java.util.Random;

public class AboutUsFragment extends Fragment {
    /**
     * Holds the three ad unit ids. They are filled from resources in onCreateView before an index
     * is drawn.
     */
    String[] banner = new String[3];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_aboutus, container, false);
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
        // The listener is attached after loadAd. If the ad fails to load, the container keeps the
        // visibility the layout gave it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linear.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    /**
     * Returns 0, 1 or 2 with equal chance, one index for each slot of banner.
     */
    private int getRandom() {
        return new Random().nextInt(3);
    }
}
