/*
 * Tracks an app-open ad's full-screen state through the static AppOpenManager.isShowingAd flag; on
 * dismissal it drops the shown ad and asks the manager to load the next one.
 */
package app.ads.lifecycle;

import com.google.android.gms.ads.FullScreenContentCallback;

import the.xcoders.instastorysaver.AdsHelper.AppOpenManager;

public class AppOpenCallback extends FullScreenContentCallback
{

    public final AppOpenManager manager;

    @Override
    public void onAdDismissedFullScreenContent()
    {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    /**
     * A failed show leaves both isShowingAd and appOpenAd unchanged.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError)
    {
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        AppOpenManager.isShowingAd = true;
    }

    public AppOpenCallback(AppOpenManager manager)
    {
        this.manager = manager;
    }
}
