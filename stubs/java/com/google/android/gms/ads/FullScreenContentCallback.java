package com.google.android.gms.ads;

// Stand-in for AdMob's FullScreenContentCallback: hooks with empty bodies.
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
