/*
 * Click handler for the exit dialog's yes button that finishes the Activity hosting the dialog.
 */
package app.ads;

import android.view.View;

public class ExitClickListener implements android.view.View.OnClickListener {
    public ExitClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }
    public final ExitDialog dialog;
    @Override
    public void onClick(View v) {
        this.dialog.activity.finish();
    }
}
