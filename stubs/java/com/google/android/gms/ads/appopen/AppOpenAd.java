package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import c.f.b.b.a.f_2;
import c.f.b.b.a.l;
import c.f.b.b.a.n;

// Stand-in for AdMob's AppOpenAd: loads never fill, so no instance is ever handed out.
public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    // Load: no network answers, so the callback is never called.
    public static void load(Context context, String adUnitId, f_2 request, int orientation, AppOpenAdLoadCallback callback) {
    }

    public abstract void setFullScreenContentCallback(l callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(n error) {
        }
    }
}
