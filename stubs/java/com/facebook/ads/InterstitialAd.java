package com.facebook.ads;

import android.content.Context;

// Stand-in for Facebook Audience Network's InterstitialAd: loads never fill, so there is never one to show.
public class InterstitialAd implements Ad {
    public Context context;
    public String placementId;
    public AdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    // Load: no network answers, so the listener is never called.
    public void loadAd(LoadConfig config) {
        listener = config.listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    // Show: nothing loaded, nothing to show.
    public void show() {
    }
}
