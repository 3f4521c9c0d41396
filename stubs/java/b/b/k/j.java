// Stand-in for AndroidX's AlertDialog (shrunken name b.b.k.j): only its Builder a_2 is used, and it
// builds a framework AlertDialog.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class j {

    public static class a_2 {

        public final Context context;
        public final AlertController.b_2 a = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        // Creates the dialog from the parameters; the caller shows it. A null text leaves a button out.
        public AlertDialog a() {
            return new AlertDialog.Builder(context).setTitle(a.f).setMessage(a.h)
                    .setPositiveButton(a.i, a.j).setNegativeButton(a.k, a.l)
                    .setCancelable(a.m).create();
        }
    }
}
