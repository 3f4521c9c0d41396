// Stand-in for AndroidX's AlertDialog: only its Builder is used, and it builds a framework
// AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {

    public static class Builder {

        public final Context context;
        public final AlertController.AlertParams P = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        // Creates the dialog from the parameters; the caller shows it. A null text leaves a button out.
        public android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(context).setTitle(P.mTitle).setMessage(P.mMessage)
                    .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                    .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener)
                    .setCancelable(P.mCancelable).create();
        }
    }
}
