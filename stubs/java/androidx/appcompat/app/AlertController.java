// Stand-in for AndroidX's AlertController: only its parameter holder AlertParams, which the
// AlertDialog builder fills and turns into a framework AlertDialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class AlertParams {
        public CharSequence mTitle, mMessage, mPositiveButtonText, mNegativeButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener;
        public boolean mCancelable = true;
    }
}
