package app.ads;

import android.app.Activity;

/**
 * Callback that starts a fresh native ad load on the given activity whenever onVideoEnd() is
 * invoked. AdManager attaches it to the native ad's video controller.
 */
public class DeferredAdLoader extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public final Activity activity;
    public final AdManager adManager;

    @Override
    public void onVideoEnd() {
        adManager.loadNativeAd(activity);
    }

    public DeferredAdLoader(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }
}
