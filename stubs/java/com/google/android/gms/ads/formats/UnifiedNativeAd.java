/*
 * Abstract native ad whose subclasses supply its asset getters.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

// Stand-in for AdMob's UnifiedNativeAd: no ad ever loads, so none exists.
public abstract class UnifiedNativeAd {
    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
