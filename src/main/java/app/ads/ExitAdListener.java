package app.ads;

import android.app.Activity;
import android.content.Intent;

import the.xcoders.instastorysaver.MainActivity;

/**
 * The activity to finish is fixed at construction; the owner's initialized flag is shared with
 * DelayedExitRedirect.
 */
public class ExitAdListener extends c.f.b.b.a.c_2 {

    public final AdManager owner;
    public final Activity activity;

    public ExitAdListener(AdManager exit_ad_manager, Activity activity) {
        super();
        this.owner = exit_ad_manager;
        this.activity = activity;
    }

    @Override
    public void t() {
        // Setting this makes any pending DelayedExitRedirect do nothing.
        this.owner.initialized = true;
        AdManager.googleInterstitial.b();
    }

    @Override
    public void b(int i) {
        // b(int) and a(n) do the same thing: pass a freshly built f_2 to googleInterstitial.a.
        AdManager.googleInterstitial.a(new c.f.b.b.a.f_2(new c.f.b.b.a.f_2.a_2()));
    }

    @Override
    public void a(c.f.b.b.a.n adError) {
        AdManager.googleInterstitial.a(new c.f.b.b.a.f_2(new c.f.b.b.a.f_2.a_2()));
    }

    @Override
    public void k() {
        // Opens MainActivity, then finishes the current activity so back does not return to it.
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
