/*
 * Exit confirmation dialog with rate, yes and no buttons and a frame for a native ad. onCreate
 * wires one listener per button: rate opens the store listing then dismisses after 250 ms, yes
 * finishes the host activity, no dismisses after 250 ms. A native ad loads into the frame only
 * when the purchase status is not "Purchased".
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class ExitDialog extends Dialog {

    public Activity activity;

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the UI thread during a click.
     */
    public static void dismissDelayed(ExitDialog dialog) {
        new Handler().postDelayed(new DismissRunnable(dialog), 250L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent background means only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.exit_dialog);
        FrameLayout container = (FrameLayout) findViewById(R.id.fl_ad_place_holder);
        findViewById(R.id.tv_rate).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.tv_yes).setOnClickListener(new ExitClickListener(this));
        findViewById(R.id.tv_no).setOnClickListener(new DismissClickListener(this));
        AdManager dialogAdManager = new AdManager();
        if (!dialogAdManager.getPurchaseStatus((Context) this.activity).equals("Purchased")) {
            dialogAdManager.nativeAdContainer = container;
            dialogAdManager.loadNativeAd(this.activity);
        }
    }

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
