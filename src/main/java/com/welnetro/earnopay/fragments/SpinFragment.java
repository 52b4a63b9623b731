/*
 * Runs a points wheel: a tap spins it when the device is online and the stored spin count is above
 * zero, and where it stops sets the prize. onClick picks a target sector and starts the wheel,
 * then Selected records the prize and shows an interstitial ad, first loading it behind a progress
 * dialog if none is ready. The ad's listener calls callApi once the ad is closed, or when loading
 * fails while a spin is waiting, and callApi posts the prize to the server. parseData handles the
 * JSON reply. Spins are blocked from onClick until parseData runs, with coin holding the prize and
 * is_loding marking a spin that waits for an ad.
 */
package com.welnetro.earnopay.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.RequestParams;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;
import com.welnetro.earnopay.spin.LuckyWheelView;
import com.welnetro.earnopay.spin.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class SpinFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.txt_spin_count)
    TextView txt_spin_count;
    @BindView(R.id.luckyWheel)
    LuckyWheelView luckyWheel;
    @BindView(R.id.btn_spin)
    Button btn_spin;
    /**
     * True when a new spin may start; onClick clears it and both outcomes in parseData set it
     * again.
     */
    private boolean is_spin=true;
    List<LuckyItem> data = new ArrayList<>();
    /**
     * Working copy of the stored spin count; parseData lowers it after each credited spin and
     * writes it back.
     */
    int counter;
    /**
     * Prize of the sector the wheel stopped on, held from Selected until parseData resets it to 0.
     */
    int coin=0;
    /**
     * is_loding is set when the wheel stopped before an interstitial was ready, so the ad
     * callbacks know a spin is waiting on them.
     */
    boolean is_loding,is_complit;
    /**
     * Sector values in wheel order, read with a 1-based index: index 1 gives 2 points, index 8
     * gives 80.
     */
    private int[] point={2,5,7,8,25,35,54,80};
    KProgressHUD dialog;
    InterstitialAd mInterstitialAd;
    /**
     * Three ad unit ids per kind, filled from string resources; getRandom picks one of them.
     */
    String[] banner = new String[3];
    String[] interstitial = new String[3];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_spin,container,false);
        ButterKnife.bind(this,view);
        banner[0] = getResources().getString(R.string.BANNER);
        banner[1] = getResources().getString(R.string.BANNER_2);
        banner[2] = getResources().getString(R.string.BANNER_3);
        interstitial[0] = getResources().getString(R.string.FULLSCREEN);
        interstitial[1] = getResources().getString(R.string.FULLSCREEN_2);
        interstitial[2] = getResources().getString(R.string.FULLSCREEN_3);
        dialog = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(false)
                .setLabel("Please wait...");

        mInterstitialAd = new InterstitialAd(getActivity());
        // The interstitial unit is chosen once each time the view is created, and every later load
        // reuses it.
        mInterstitialAd.setAdUnitId(interstitial[getRandom()]);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Points are posted only after the user dismisses the ad, so the credit always
                // comes after the ad.
                callApi();

            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Loads also finish for background preloads, so the ad is shown automatically only
                // when a spin is waiting.
                if(is_loding)
                {
                    dialog.dismiss();
                    mInterstitialAd.show();
                    is_loding=false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                dialog.dismiss();
                if (is_loding) {
                    // The spin has ended with no ad to show: its prize is credited all the same.
                    is_loding = false;
                    callApi();
                } else {
                    // A failed background preload with no spin waiting only tells the user to try
                    // again.
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }


        });
        // Preloading here lets Selected show the ad at once when the wheel stops.
        loadFullScreenAds();
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(banner[getRandom()]);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        LinearLayout layout = view.findViewById(R.id.linear_add);
        layout.addView(mAdView);

        mAdView.loadAd(adRequest);
        preparespin();
        counter = SecurePreferences.getIntegerPreference(getActivity(), Constant.SPIN_COUNT);
        // With no spins left the label and button keep their layout defaults.
        if (SecurePreferences.getIntegerPreference(getActivity(), Constant.SPIN_COUNT)>0) {
            txt_spin_count.setText("Your Spin Count :- "+counter);
            btn_spin.setBackgroundResource(R.drawable.blackbutton);
        }
        luckyWheel.setLuckyRoundItemSelectedListener(new Selected());
        btn_spin.setOnClickListener(this);
        return view;
    }


    //method for getting random ads number
    private int getRandom() {

        // nextInt(3) yields 0 to 2, always a valid index into the three-element id arrays.
        return new Random().nextInt(3);
    }

    private void preparespin() {
        List<LuckyItem> data = new ArrayList<>();
        // Two colours alternate, so neighbouring sectors always differ.
        int [] color={Color.parseColor("#0000FF"),Color.parseColor("#008000"),Color.parseColor("#0000FF"),Color.parseColor("#008000"),Color.parseColor("#0000FF"),Color.parseColor("#008000"),Color.parseColor("#0000FF"),Color.parseColor("#008000")};
        for (int i = 0; i < 8; i++) {
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.text = point[i]+"";
            luckyItem.color = color[i];
            data.add(luckyItem);
        }
        luckyWheel.setData(data);
        // Passes the wheel a random round value from 5 to 24.
        luckyWheel.setRound(getRandomRound());

    }

    @Override
    public void onClick(View view) {
        if (isOnline()) {
            int index = 0;
            // Checks the stored count rather than counter; a zero count asks the user to earn
            // spins first.
            if (SecurePreferences.getIntegerPreference(getActivity(), Constant.SPIN_COUNT) > 0) {

                // Taps during a spin or while its credit is pending are ignored.
                if (is_spin) {
                    index = getRandomIndex();
                    // The result is fixed before the animation starts; the wheel reports this
                    // index back through Selected.
                    luckyWheel.startLuckyWheelWithTargetIndex(index);
                    is_spin = false;
                }
            } else {
                Toast.makeText(getActivity(), "Please Complete any one WatchView", Toast.LENGTH_SHORT).show();
            }
        }

        else {
            Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a 1-based sector index. While the FIRST_TIME flag reads false it sets the flag and
     * returns 5 or 6, so that spin pays 25 or 35 points; afterwards nextInt(4)+1 gives 1 to 4,
     * paying 2, 5, 7 or 8.
     */
    private int getRandomIndex() {

        boolean is_first=SecurePreferences.getBooleanPreference(getActivity(),"FIRST_TIME");
        if (is_first) {
            return Math.abs(new Random().nextInt(4) + 1);
        }
        else
        {
            SecurePreferences.savePreferences(getActivity(),"FIRST_TIME",true);
            if (Math.random()>0.5)
                return 5;
            else
                return 6;
        }
    }

    private int getRandomRound() {
        // nextInt(20) gives 0 to 19, so the result ranges from 5 to 24.
        return new Random().nextInt(20) + 5;
    }

    //method for calling add point api
    private void callApi()
    {
        // Request code 103 with this fragment as the receiver of the request.
        WebApiHelper webApiHelper=new WebApiHelper(103,SpinFragment.this,true);
        RequestParams params=new RequestParams();
        params.put("user_id",SecurePreferences.getStringPreference(getActivity(),Constant.USERID));
        // coin is the value Selected stored from the sector the wheel landed on.
        params.put("point",coin);
        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/add_point.php",params);
    }

    //class for getting which point come after rolling spinwheel
    private class Selected implements LuckyWheelView.LuckyRoundItemSelectedListener{

        @Override
        public void LuckyRoundItemSelected(int index) {
            coin=point[index-1];
            if (mInterstitialAd.isLoaded())
                mInterstitialAd.show();
            else
            {
                dialog.show();
                loadFullScreenAds();
                is_loding=true;
            }
        }
    }
    /**
     * Expects a JSON object with a boolean status. On true it announces the prize, spends one
     * spin, saves and shows the new count, and greys the button at zero. Either way it allows a
     * new spin, clears coin and preloads the next ad. Unparsable input is only logged, leaving
     * is_spin false.
     */
    public void parseData(String result)
    {
        try {

            JSONObject jsonObject=new JSONObject(result);
            if (jsonObject.getBoolean("status"))
            {
                Toast.makeText(getActivity(), "You Earned "+coin+" Points", Toast.LENGTH_SHORT).show();
                counter--;
                SecurePreferences.savePreferences(getActivity(),Constant.SPIN_COUNT,counter);
                txt_spin_count.setText("Your Spin Count :- "+counter);
                if(counter==0)
                {
                    btn_spin.setBackgroundResource(R.drawable.graybutton);

                }
                is_spin=true;
                coin=0;
                // Skips the load when one is in progress or already loaded, so one ad never gets
                // two requests.
                if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                    loadFullScreenAds();
                }


            }
            else
            {
                Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
                is_spin=true;
                coin=0;
                if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                    loadFullScreenAds();
                }
            }
        }
        catch (Exception e)
        {
            Log.d("DATA",e.getMessage()+"");
        }
    }
    //method for Loading google full screen ad
    private void loadFullScreenAds() {
        // Each call sends a fresh request on the shared interstitial, whose listener stays set.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("8BE652F31838A2572B38B90E849347AC").build();
        mInterstitialAd.loadAd(adRequest);
    }


    //for checking internet is connected or not
    private boolean isOnline() {
        // Any exception here, such as no attached activity, counts as offline.
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            return false;
        }
    }
}
