/*
 * Click handler that closes its ExitDialog 250 ms later through ExitDialog.dismissDelayed.
 */
package app.ads;

import android.view.View;

public class DismissClickListener implements android.view.View.OnClickListener {
    public DismissClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }
    public final ExitDialog dialog;
    @Override
    public void onClick(View v) {
        ExitDialog.dismissDelayed(this.dialog);
    }
}
