package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

// Stand-in for Facebook Audience Network's NativeAd: loads never fill, so it has no assets.
public class NativeAd implements Ad {
    public Context context;
    public String placementId;
    public AdListener listener;
    public View adView;

    public NativeAd(Context context, String placementId) {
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

    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickableViews) {
        adView = view;
    }

    public void unregisterView() {
        adView = null;
    }

    // Releases the ad: its listener and view are let go.
    public void destroy() {
        listener = null;
        adView = null;
    }

    // No ad assets: each text is absent.
    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToAction() { return null; }
    public String getSponsoredTranslation() { return null; }
}
