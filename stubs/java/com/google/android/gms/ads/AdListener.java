// Stand-in for Google Mobile Ads (AdListener) so the app builds and runs here (not the real library).
package com.google.android.gms.ads;

/** Ad events; every method is a no-op that callers override as needed. */
public class AdListener {
    public void onAdLoaded() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}
}
