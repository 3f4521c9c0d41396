package com.facebook.ads;

import android.content.Context;
import android.view.View;

// Stand-in for Facebook Audience Network's AdOptionsView (the AdChoices icon): an empty View.
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
    }
}
