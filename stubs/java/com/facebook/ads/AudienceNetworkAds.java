package com.facebook.ads;

import android.content.Context;

// Stand-in for Facebook Audience Network's AudienceNetworkAds: there is no ad network to start.
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
