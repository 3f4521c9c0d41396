package com.google.android.gms.ads;

import android.content.Context;

import c.f.b.b.f.a.fm2;

// Stand-in for AdMob's AdLoader: built from the loader builder; loads never fill.
public class AdLoader {
    public Context context;
    public fm2 loader;

    public AdLoader(Context context, fm2 loader) {
        this.context = context;
        this.loader = loader;
    }

    // Load: no network answers, so no listener is called.
    public void loadAd(AdRequest request) {
    }
}
