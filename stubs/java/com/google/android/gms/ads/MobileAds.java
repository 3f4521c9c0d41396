package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for AdMob's MobileAds: there is no ad network to start.
public class MobileAds {
    // Starts the SDK; like the real one it refuses a null context.
    public static void initialize(Context context, String appId) {
        if (context == null) throw new NullPointerException("context cannot be null");
    }
}
