package c.f.b.b.a;

import android.content.Context;

// Stand-in for AdMob's InterstitialAd (shrunken name c.f.b.b.a.m): requests never fill and never call back.
public class m {
    public Context context;
    public String adUnitId;
    public c_2 listener;

    public m(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Load: no network answers, so nothing is loaded and the listener is not called.
    public void a(f_2 request) {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    // Is loaded: never.
    public boolean a() {
        return false;
    }

    // Show: nothing loaded, nothing to show.
    public void b() {
    }
}
