/*
 * Shows the user's saved point total and offers two withdrawal routes, each opening
 * MoneyTransferFragment with a TYPE argument of PAYTM or BANK. onCreateView binds the views, adds
 * a randomly chosen banner ad whose container is made visible once it loads, and initView reads
 * the points and sets the click listeners. A withdrawal opens only when the total is above 500;
 * otherwise a toast explains the minimum.
 */
package com.welnetro.earnopay.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;

import java.util.Random;

public class WalletFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.img_paytm)
    ImageView img_paytm;
    @BindView(R.id.img_bank)
    ImageView img_bank;
    @BindView(R.id.txt_points)
    TextView txt_points;
    /**
     * Saved point total as text, read once in initView and parsed on each click; a value that is
     * not a whole number makes Integer.parseInt throw.
     */
    private String points;
    String[] banner=new String[3];


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        ButterKnife.bind(this, view);
        banner[0]=getResources().getString(R.string.BANNER);
        banner[1]=getResources().getString(R.string.BANNER_2);
        banner[2]=getResources().getString(R.string.BANNER_3);

        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // nextInt(3) picks one of the three banner ids.
        mAdView.setAdUnitId(banner[getRandom()]);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        final LinearLayout layout = view.findViewById(R.id.linear_add);
        layout.addView(mAdView);

        mAdView.loadAd(adRequest);
        // Reveals the banner's container only after an ad arrives.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(View.VISIBLE);
            }
        });
        initView();
        return view;
    }

    private int getRandom() {

        return new Random().nextInt(3);
    }

    private void initView()
    {
        points= SecurePreferences.getStringPreference(getActivity(), Constant.POINTS);
        txt_points.setText("Total Points :- "+points);
        img_paytm.setOnClickListener(this);
        img_bank.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        if (view==img_paytm)
        {
            // The check is strict: 500 points is refused and 501 is allowed.
            if (Integer.parseInt(points)>500) {
                MoneyTransferFragment moneyTransferFragment =new MoneyTransferFragment();
                Bundle bundle = new Bundle();
                // The TYPE argument tells the new fragment which route was chosen.
                bundle.putString("TYPE","PAYTM");
                moneyTransferFragment.setArguments(bundle);
                loadFragment(moneyTransferFragment,"MoneyTransferFragment");
            }
            else
            {
                Toast.makeText(getActivity(), "Minimum Requirements 500 Points", Toast.LENGTH_SHORT).show();
            }

        }
        // A separate if, but a view matches only one button, so at most one branch runs.
        if (view==img_bank)
        {
            if (Integer.parseInt(points)>500)
            {
                MoneyTransferFragment moneyTransferFragment =new MoneyTransferFragment();
                Bundle bundle = new Bundle();
                bundle.putString("TYPE","BANK");
                moneyTransferFragment.setArguments(bundle);
                loadFragment(moneyTransferFragment,"MoneyTransferFragment");
            }
            else
            {
                Toast.makeText(getActivity(), "Minimum equirements 500 Points", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void loadFragment(Fragment fragment,String tag)
    {
        // Adds the fragment over frame_full rather than replacing, and back-stacks it, so Back
        // pops it and the wallet beneath shows again.
        getFragmentManager().beginTransaction().add(R.id.frame_full,fragment,tag).addToBackStack(null).commit();
    }
}
