package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in for Facebook Audience Network's banner AdView: an empty FrameLayout, so it takes
// no room; loads never fill.
public class AdView extends FrameLayout implements Ad {
    public String placementId;
    public AdSize adSize;
    public AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    // Load: no network answers, so the listener is never called.
    public void loadAd(LoadConfig config) {
        listener = config.listener;
    }
}
