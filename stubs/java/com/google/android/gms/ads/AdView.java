package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import c.f.b.b.a.c_2;
import c.f.b.b.a.f_2;
import c.f.b.b.a.g_2;

// Stand-in for AdMob's banner AdView: an empty FrameLayout; loads never fill.
public class AdView extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;
    public c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    // Load: no network answers, so the banner stays empty.
    public void a(f_2 request) {
    }
}
