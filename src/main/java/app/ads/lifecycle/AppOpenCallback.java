package app.ads.lifecycle;

import c.f.b.b.a.l;

import the.xcoders.instastorysaver.AdsHelper.AppOpenManager;

/**
 * Ad lifecycle callback that keeps AppOpenManager.isShowingAd in step with the screen.
 */
public class AppOpenCallback extends l
{

    public final AppOpenManager manager;

    @Override
    public void a()
    {
        // Drops the used ad and clears the flag, then loads the next one.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void a(c.f.b.b.a.a_2 adError)
    {
    }

    @Override
    public void b()
    {
        AppOpenManager.isShowingAd = true;
    }

    public AppOpenCallback(AppOpenManager appopenmanager)
    {
        manager = appopenmanager;
    }
}
