// Stand-in for Google Mobile Ads (AdSize) so the app builds and runs here (not the real library).
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width; AdView draws it 50dp high. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {}
}
