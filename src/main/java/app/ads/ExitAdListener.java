/*
 * Google Mobile Ads listener for the interstitial held in the static AdManager.googleInterstitial.
 * A load marks the owning AdManager initialized and shows the ad, a failed load requests another,
 * and closing the ad opens MainActivity and finishes the current activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import the.xcoders.instastorysaver.MainActivity;

public class ExitAdListener extends AdListener {

    public final AdManager owner;
    public final Activity activity;

    public ExitAdListener(AdManager owner, Activity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // DelayedExitRedirect checks this flag, so setting it here stops that redirect from also
        // running later.
        this.owner.initialized = true;
        AdManager.googleInterstitial.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Both onAdFailedToLoad overloads do the same thing: pass a freshly built AdRequest to
        // googleInterstitial.loadAd.
        AdManager.googleInterstitial.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdManager.googleInterstitial.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    @Override
    public void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
