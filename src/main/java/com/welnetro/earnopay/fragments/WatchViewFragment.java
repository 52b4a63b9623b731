/*
 * Builds a screen of ad-gated video links and awards points once the user has worked through them.
 * On creation it reads the video list from the fragment arguments and picks one of three
 * interstitial ad units at random. It then starts loading an ad and fills a three-row list and a
 * thirty-cell two-column grid with randomly chosen video URLs. showAds records which entry was
 * tapped and in which list, then shows the interstitial, waiting behind a progress dialog if no ad
 * is loaded yet. Closing the ad opens that entry's URL and, for the grid, unlocks the next cell;
 * after the last cell the complete button sends a 30-point request, and parseData steps through
 * three stored flags and a spin counter.
 */
package com.welnetro.earnopay.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.RequestParams;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.adpter.PromotionsAdpter;
import com.welnetro.earnopay.adpter.TopAdsAdpter;
import com.welnetro.earnopay.helper.Constant;
import com.welnetro.earnopay.helper.SecurePreferences;
import com.welnetro.earnopay.helper.WebApiHelper;
import com.welnetro.earnopay.model.AdViewModel;
import com.welnetro.earnopay.model.VideoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */

@SuppressLint("ValidFragment")
public class WatchViewFragment extends Fragment implements View.OnClickListener
{

    /**
     * Three promo entries built in initView; only the first gets setStatus(true), and onAdClosed
     * sets share_status on the one whose ad was watched.
     */
    List<AdViewModel> adlist;
    @BindView(R.id.review_promoAd)
    RecyclerView review_promoAd;
    PromotionsAdpter promotionsAdpter;
    /**
     * Adapter over adlisttop; it is notified after a cell's status changes so the grid redraws.
     */
    TopAdsAdpter watchTopAddAdoptor;
    /**
     * Thirty grid entries; setupRecycleview unlocks index 0, and each closed ad of type 1 unlocks
     * the next index, so cells open strictly in order.
     */
    List<AdViewModel> adlisttop;
    @BindView(R.id.review_topAd)
    RecyclerView review_topAd;
    /**
     * Three ad unit ids read from string resources; getRandom picks the one the single
     * InterstitialAd keeps for as long as this fragment's view lives.
     */
    String [] interstitial = new String[3];
    InterstitialAd mInterstitialAd;
    @BindView(R.id.imgBack)
    ImageView img_back;
    @BindView(R.id.btn_complet)
    Button btn_complet;
    @BindView(R.id.txt_count)
    TextView txt_count;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.img_profilePic)
    SimpleDraweeView img_profilePic;
    /**
     * dilog is the waiting dialog shown while an ad loads; counter is SPIN_COUNT as read in
     * initView, and parseData stores counter + 1 without reading it again.
     */
    KProgressHUD dilog; int counter;
    /**
     * Source videos; every list entry's URL is drawn from here at random, so the list must hold at
     * least one element.
     */
    ArrayList<VideoModel> list;
    /**
     * Leaves the arguments unset, so onCreateView depends on the arguments the system restores
     * with a recreated fragment.
     */
    public WatchViewFragment()
    {
    }

    public WatchViewFragment(ArrayList<VideoModel> list)
    {
        this.list = list;
        // Kept in the arguments, so that a fragment the system builds again has it too.
        Bundle arguments = new Bundle();
        arguments.putSerializable("list", list);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_earn_mony_watchview, container, false);
        ButterKnife.bind(this, view);
        // Reading back from the arguments, not the field, makes both constructors reach the same
        // list; if no arguments were set, getArguments() returns null and this line throws.
        list = (ArrayList<VideoModel>) getArguments().getSerializable("list");

        interstitial[0] = getResources().getString(R.string.FULLSCREEN);
        interstitial[1] = getResources().getString(R.string.FULLSCREEN_2);
        interstitial[2] = getResources().getString(R.string.FULLSCREEN_3);

        mInterstitialAd = new InterstitialAd(getActivity());
        // The ad unit has to be set before loadFullScreenAds, which issues the first request at
        // once so an ad may already be ready by the first tap.
        mInterstitialAd.setAdUnitId(interstitial[getRandom()]);
        loadFullScreenAds();
        // The callbacks use dilog and the lists, which initView creates at the end of this method.
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                // Shows the ad only when a tap is waiting and the dialog is still up; otherwise
                // the loaded ad just stays ready for the next showAds.
                if (is_load_rquest && dilog.isShowing())
                {
                    dilog.dismiss();
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                // t_type 0 means a promo entry and 1 a grid cell; click_position indexes the
                // matching list.
                if (t_type == 0)
                {
                    adlist.get(click_position).share_status = true;
                    promotionsAdpter.notifyDataSetChanged();
                    // Hands the URL to whatever app handles ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adlist.get(click_position).getAdd())));
                }
                if (t_type == 1)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adlisttop.get(click_position).getAdd())));
                    // Example: closing cell 4 unlocks cell 5; closing cell 29, the last of 30,
                    // gives pos 30, which is not below size 30, so complet runs instead.
                    int pos = click_position + 1;
                    if (pos < adlisttop.size())
                    {
                        AdViewModel next = adlisttop.get(pos);
                        next.setStatus(true);
                        adlisttop.set(pos, next);
                        watchTopAddAdoptor.notifyDataSetChanged();
                    } else
                    {
                        complet();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // Retries the load and drops the dialog; because onAdLoaded requires the dialog to
                // be showing, a later successful load will not show the ad by itself.
                loadFullScreenAds();
                dilog.dismiss();
            }
        });
        initView();
        return view;
    }

    private int getRandom()
    {
        // Returns 0, 1 or 2, one index into interstitial.
        return new Random().nextInt(3);
    }

    private void initView()
    {
        // Captured once here; parseData writes back counter + 1.
        counter = SecurePreferences.getIntegerPreference(getActivity(), Constant.SPIN_COUNT);
        // The profile image is loaded only when a stored image name exists; that name is appended
        // to a fixed base address.
        if (!SecurePreferences.getStringPreference(getActivity(), Constant.IMGPROFILE).equalsIgnoreCase(""))
        {
            Uri uri = Uri.parse("http://rewards.example/admin/" + SecurePreferences.getStringPreference(getActivity(), Constant.IMGPROFILE));
            img_profilePic.setImageURI(uri);
        }
        txt_name.setText(SecurePreferences.getStringPreference(getActivity(), Constant.USERNAME));
        img_back.setOnClickListener(this);
        // Created once here and reused by showAds and the ad callbacks.
        dilog = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f).setLabel("Please wait...");
        adlist = new ArrayList<>();
        AdViewModel adViewModel = new AdViewModel();
        // Each URL is drawn independently, so entries can repeat a video; only this first promo
        // entry is marked with setStatus(true).
        adViewModel.setAdd(list.get(randomgenrate()).video_url);
        adViewModel.setStatus(true);
        adViewModel.setId("1");
        adlist.add(adViewModel);
        AdViewModel adViewModel1 = new AdViewModel();
        adViewModel1.setAdd(list.get(randomgenrate()).video_url);
        adViewModel1.setId("2");
        adlist.add(adViewModel1);
        AdViewModel adViewModel2 = new AdViewModel();
        adViewModel2.setAdd(list.get(randomgenrate()).video_url);
        adViewModel2.setId("3");
        adlist.add(adViewModel2);
        review_promoAd.setLayoutManager(new LinearLayoutManager(getActivity()));
        promotionsAdpter = new PromotionsAdpter(this, adlist);
        review_promoAd.setAdapter(promotionsAdpter);
        ViewCompat.setNestedScrollingEnabled(review_promoAd, false);

        // Thirty cells with ids "1" to "30", none marked here; setupRecycleview unlocks the first.
        adlisttop = new ArrayList<>();
        AdViewModel adViewModeltop1 = new AdViewModel();
        adViewModeltop1.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop1.setId("1");
        adlisttop.add(adViewModeltop1);
        AdViewModel adViewModeltop2 = new AdViewModel();
        adViewModeltop2.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop2.setId("2");
        adlisttop.add(adViewModeltop2);
        AdViewModel adViewModeltop3 = new AdViewModel();
        adViewModeltop3.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop3.setId("3");
        adlisttop.add(adViewModeltop3);

        AdViewModel adViewModeltop4 = new AdViewModel();
        adViewModeltop4.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop4.setId("4");
        adlisttop.add(adViewModeltop4);

        AdViewModel adViewModeltop5 = new AdViewModel();
        adViewModeltop5.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop5.setId("5");
        adlisttop.add(adViewModeltop5);

        AdViewModel adViewModeltop6 = new AdViewModel();
        adViewModeltop6.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop6.setId("6");
        adlisttop.add(adViewModeltop6);

        AdViewModel adViewModeltop7 = new AdViewModel();
        adViewModeltop7.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop7.setId("7");
        adlisttop.add(adViewModeltop7);

        AdViewModel adViewModeltop8 = new AdViewModel();
        adViewModeltop8.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop8.setId("8");
        adlisttop.add(adViewModeltop8);

        AdViewModel adViewModeltop9 = new AdViewModel();
        adViewModeltop9.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop9.setId("9");
        adlisttop.add(adViewModeltop9);

        AdViewModel adViewModeltop10 = new AdViewModel();
        adViewModeltop10.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop10.setId("10");
        adlisttop.add(adViewModeltop10);

        AdViewModel adViewModeltop11 = new AdViewModel();
        adViewModeltop11.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop11.setId("11");
        adlisttop.add(adViewModeltop11);

        AdViewModel adViewModeltop12 = new AdViewModel();
        adViewModeltop12.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop12.setId("12");
        adlisttop.add(adViewModeltop12);

        AdViewModel adViewModeltop13 = new AdViewModel();
        adViewModeltop13.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop13.setId("13");
        adlisttop.add(adViewModeltop13);

        AdViewModel adViewModeltop14 = new AdViewModel();
        adViewModeltop14.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop14.setId("14");
        adlisttop.add(adViewModeltop14);

        AdViewModel adViewModeltop15 = new AdViewModel();
        adViewModeltop15.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop15.setId("15");
        adlisttop.add(adViewModeltop15);
        AdViewModel adViewModeltop16 = new AdViewModel();
        adViewModeltop16.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop16.setId("16");
        adlisttop.add(adViewModeltop16);

        AdViewModel adViewModeltop17 = new AdViewModel();
        adViewModeltop17.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop17.setId("17");
        adlisttop.add(adViewModeltop17);

        AdViewModel adViewModeltop18 = new AdViewModel();
        adViewModeltop18.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop18.setId("18");
        adlisttop.add(adViewModeltop18);

        AdViewModel adViewModeltop19 = new AdViewModel();
        adViewModeltop19.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop19.setId("19");
        adlisttop.add(adViewModeltop19);

        AdViewModel adViewModeltop20 = new AdViewModel();
        adViewModeltop20.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop20.setId("20");
        adlisttop.add(adViewModeltop20);

        AdViewModel adViewModeltop21 = new AdViewModel();
        adViewModeltop21.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop21.setId("21");
        adlisttop.add(adViewModeltop21);

        AdViewModel adViewModeltop22 = new AdViewModel();
        adViewModeltop22.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop22.setId("22");
        adlisttop.add(adViewModeltop22);

        AdViewModel adViewModeltop23 = new AdViewModel();
        adViewModeltop23.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop23.setId("23");
        adlisttop.add(adViewModeltop23);

        AdViewModel adViewModeltop24 = new AdViewModel();
        adViewModeltop24.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop24.setId("24");
        adlisttop.add(adViewModeltop24);

        AdViewModel adViewModeltop25 = new AdViewModel();
        adViewModeltop25.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop25.setId("25");
        adlisttop.add(adViewModeltop25);

        AdViewModel adViewModeltop26 = new AdViewModel();
        adViewModeltop26.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop26.setId("26");
        adlisttop.add(adViewModeltop26);

        AdViewModel adViewModeltop27 = new AdViewModel();
        adViewModeltop27.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop27.setId("27");
        adlisttop.add(adViewModeltop27);
        AdViewModel adViewModeltop28 = new AdViewModel();
        adViewModeltop28.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop28.setId("28");
        adlisttop.add(adViewModeltop28);

        AdViewModel adViewModeltop29 = new AdViewModel();
        adViewModeltop29.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop29.setId("29");
        adlisttop.add(adViewModeltop29);

        AdViewModel adViewModeltop30 = new AdViewModel();
        adViewModeltop30.setAdd(list.get(randomgenrate()).video_url);
        adViewModeltop30.setId("30");
        adlisttop.add(adViewModeltop30);
        // Two columns, so the 30 cells form 15 rows.
        review_topAd.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        watchTopAddAdoptor = new TopAdsAdpter(this, adlisttop);
        review_topAd.setAdapter(watchTopAddAdoptor);
        ViewCompat.setNestedScrollingEnabled(review_topAd, false);
    }

    @Override
    public void onClick(View v)
    {
        // img_back's listener is set in initView and btn_complet's only in complet, so the second
        // branch cannot fire before the last grid cell is done.
        if (v == img_back)
        {
            getFragmentManager().popBackStack();
        }
        if (v == btn_complet)
        {
            // Offline taps only get a toast; no request is queued for later.
            if (SecurePreferences.isOnline(getActivity()))
            {
                callApi();
            } else
            {
                Toast.makeText(getActivity(), "Please check your Internet Connection !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void callApi()
    {
        // Sends user_id with a fixed 30 points, passing request code 105 and this fragment to
        // WebApiHelper.
        WebApiHelper webApiHelper = new WebApiHelper(105, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), Constant.USERID));
        requestParams.put("point", 30);
        webApiHelper.callPostApi("https://rewards.example/admin/vroot_api/add_point.php", requestParams);
    }

    // Random index into the video list
    private int randomgenrate()
    {
        // Example: with 5 videos, max is 4 and nextInt(5) yields 0 to 4; an empty list makes
        // nextInt(0) throw IllegalArgumentException.
        int min = 0;
        int max = list.size() - 1;

        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * Unlocks the first grid cell; it must run after initView, which creates adlisttop and its
     * adapter.
     */
    public void setupRecycleview()
    {
        adlisttop.get(0).setStatus(true);
        watchTopAddAdoptor.notifyDataSetChanged();
    }

    /**
     * Turns the disabled-looking button active and registers the click listener, which is what
     * lets onClick receive it.
     */
    public void complet()
    {
        btn_complet.setEnabled(true);
        btn_complet.setBackgroundResource(R.drawable.blackbutton);
        btn_complet.setOnClickListener(this);
    }

    /**
     * Reads a JSON reply whose boolean status decides everything; a false status does nothing and
     * shows no message.
     */
    public void parseData(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws when the key is missing or not a boolean, which lands in the catch
            // below.
            boolean status = jsonObject.getBoolean("status");
            if (status)
            {
                Toast.makeText(getActivity(), "You Earned 30 Points", Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
                // The lookup runs after the pop; if no fragment has this tag, no flag or counter
                // is saved.
                Fragment fragment = getFragmentManager().findFragmentByTag("EarnMoneyTaskFragment");
                if (fragment != null)
                {
                    EarnMoneyTaskFragment earnMoneyTaskFragment = (EarnMoneyTaskFragment) fragment;
                    // The three flags form a cycle of the first unset one; example: VIEW2 true and
                    // VIEW3 false sets VIEW3 and raises SPIN_COUNT to counter + 1, while all three
                    // set clears them and leaves SPIN_COUNT unchanged.
                    if (!SecurePreferences.getBooleanPreference(getActivity(), "VIEW2"))
                    {
                        SecurePreferences.savePreferences(getActivity(), "VIEW2", true);
                        earnMoneyTaskFragment.watchViewEnable();
                        SecurePreferences.savePreferences(getActivity(), Constant.SPIN_COUNT, counter + 1);
                    } else if (!SecurePreferences.getBooleanPreference(getActivity(), "VIEW3"))
                    {
                        SecurePreferences.savePreferences(getActivity(), "VIEW3", true);
                        earnMoneyTaskFragment.watchViewEnable();
                        SecurePreferences.savePreferences(getActivity(), Constant.SPIN_COUNT, counter + 1);
                    } else if (!SecurePreferences.getBooleanPreference(getActivity(), "VIEW4"))
                    {
                        SecurePreferences.savePreferences(getActivity(), "VIEW4", true);
                        earnMoneyTaskFragment.watchViewEnable();
                        SecurePreferences.savePreferences(getActivity(), Constant.SPIN_COUNT, counter + 1);
                    } else
                    {
                        SecurePreferences.savePreferences(getActivity(), "VIEW2", false);
                        SecurePreferences.savePreferences(getActivity(), "VIEW3", false);
                        SecurePreferences.savePreferences(getActivity(), "VIEW4", false);
                        earnMoneyTaskFragment.watchViewEnable();
                    }
                }
            }
        } catch (Exception e)
        {
            // Any failure, including malformed JSON, ends here with a log line and a retry
            // message.
            Log.d("DATA", e.getMessage() + "");
            Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    public void countChenge(String count)
    {
        // Shows progress out of the 30 grid cells; for example "7" becomes "7/30".
        txt_count.setText(count + "/30");
    }

    private void loadFullScreenAds()
    {
        // Each call starts a fresh request on the same InterstitialAd, with no targeting added.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Written by showAds and read in onAdClosed; only the latest tap is kept, so a second tap
     * before the ad closes replaces the first.
     */
    int click_position, t_type;
    boolean is_load_rquest;

    /**
     * Records which entry to open after the ad, then shows the ad now or waits for one to load.
     */
    public void showAds(int click_position, int t_type)
    {
        this.t_type = t_type;
        this.click_position = click_position;
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        } else
        {
            // The dialog goes up before the load and the flag is set, so onAdLoaded finds both and
            // shows the ad once it arrives.
            dilog.show();
            loadFullScreenAds();
            is_load_rquest = true;
        }
    }
}
