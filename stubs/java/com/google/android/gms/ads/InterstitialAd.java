package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for AdMob's InterstitialAd: requests never fill and never call back.
public class InterstitialAd {
    public Context context;
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Load: no network answers, so nothing is loaded and the listener is not called.
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Never loaded.
    public boolean isLoaded() {
        return false;
    }

    // Show: nothing loaded, nothing to show.
    public void show() {
    }
}
