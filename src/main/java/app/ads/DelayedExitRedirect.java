package app.ads;

import android.app.Activity;
import android.content.Intent;

import the.xcoders.instastorysaver.MainActivity;

/**
 * Fallback navigation to MainActivity, run later on a handler.
 */
public class DelayedExitRedirect implements Runnable {

    public final AdManager owner;
    public final Activity activity;

    public DelayedExitRedirect(AdManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Redirects only while owner.initialized is still false, so it does nothing after
        // ExitAdListener.onAdLoaded() has run.
        if (!this.owner.initialized) {
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        }
    }
}
