// Stand-in for AndroidX's AlertController: only its parameter holder b_2, which the
// AlertDialog builder b.b.k.j.a_2 fills and turns into a framework AlertDialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    // f title, h message, i and j the positive button, k and l the negative one, m cancelable.
    public static class b_2 {
        public CharSequence f, h, i, k;
        public DialogInterface.OnClickListener j, l;
        public boolean m = true;
    }
}
