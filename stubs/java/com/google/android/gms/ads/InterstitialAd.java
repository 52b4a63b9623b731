// Stand-in for Google Mobile Ads (InterstitialAd) so the app builds and runs here (not the real library).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd reports onAdLoaded later on the main thread (isLoading until then, isLoaded after);
 * show() on a loaded ad clears loaded and reports onAdClosed later, as if seen and closed.
 * Only the latest loadAd reports; an earlier pending one is dropped.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;
    private int loadGeneration;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public boolean isLoading() { return loading; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdRequest request) {
        final int generation = ++loadGeneration;
        loading = true;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (generation != loadGeneration) return;
                loading = false;
                loaded = true;
                AdListener listener = adListener;
                if (listener != null) listener.onAdLoaded();
            }
        });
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
