/*
 * Rate button handler: opens this app's store listing with ACTION_VIEW, then dismisses the dialog
 * 250 ms later.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

public class RateClickListener implements android.view.View.OnClickListener {
    public RateClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }
    public final ExitDialog dialog;
    @Override
    public void onClick(View v) {
        dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + dialog.activity.getPackageName())));
        // Same delayed dismissal as ExitDialog.dismissDelayed, posted on the click thread's
        // Looper.
        new Handler().postDelayed(new DismissRunnable(dialog), 250L);
    }
}
