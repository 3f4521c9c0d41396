package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for AdMob's AdSize: an adaptive banner size of a width in dp.
public class AdSize {
    public int width;

    public AdSize(int width) {
        this.width = width;
    }

    // The anchored adaptive banner size for this width.
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
