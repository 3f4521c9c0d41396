package app.ads;

import android.app.Activity;

/**
 * Callback that starts a fresh native ad load on the given activity whenever a() is invoked.
 * AdManager attaches it to native media content.
 */
public class DeferredAdLoader extends c.f.b.b.a.u.a_2 {
    public final Activity activity;
    public final AdManager adManager;

    @Override
    public void a() {
        adManager.loadNativeAd(activity);
    }

    public DeferredAdLoader(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }
}
