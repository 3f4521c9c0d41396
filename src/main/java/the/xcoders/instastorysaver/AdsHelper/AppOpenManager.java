/*
 * Ties app-open ads to the activity lifecycle of the whole application. The constructor registers
 * the object for every activity's callbacks. Each activity start then either shows the ad held in
 * appOpenAd or requests a new one. LoadCallback stores the ad when a load succeeds, and until then
 * each start calls loadAd again.
 */
package the.xcoders.instastorysaver.AdsHelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdKeyManager;
import app.ads.lifecycle.AppOpenCallback;

/**
 * Loads an app-open ad and shows it when an activity of the application starts.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, and only read in this class, to keep a second ad from showing over one already on
     * screen.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        // Requests a portrait ad with the key AdKeyManager gives for this application. The result
        // arrives later in LoadCallback.
        AppOpenAd.load(application, AdKeyManager.getAppOpenKey(application), new AdRequest(new AdRequest.Builder()),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new LoadCallback());
    }

    // Keeps the ad once it has loaded, for the next activity start.
    public class LoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        @Override
        public void onAdLoaded(AppOpenAd ad) {
            appOpenAd = ad;
        }

        @Override
        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A loaded ad shows once; AppOpenCallback clears it and loads the next when dismissed.
        if (appOpenAd != null && !isShowingAd) {
            appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
            appOpenAd.show(activity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
