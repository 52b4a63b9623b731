// Stand-in for Google Mobile Ads (InterstitialAd) so the app builds and runs here (not the real library).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd reports onAdLoaded later on the main thread (isLoading until then, isLoaded after);
 * show() on a loaded ad clears loaded and reports onAdClosed later, as if seen and closed.
 * With no network, loadAd reports onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR) a second later instead.
 * Only the latest loadAd reports; an earlier pending one is dropped.
 */
public class InterstitialAd {
    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;
    private int loadGeneration;

    public InterstitialAd(Context context) { this.context = context; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public boolean isLoading() { return loading; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest request) {
        final int generation = ++loadGeneration;
        loading = true;
        loaded = false;
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation != loadGeneration) return;
                loading = false;
                loaded = online;
                AdListener listener = adListener;
                if (listener == null) return;
                if (online) listener.onAdLoaded();
                else listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        }, online ? 0 : 1000);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) listener.onAdClosed();
            }
        });
    }
}
