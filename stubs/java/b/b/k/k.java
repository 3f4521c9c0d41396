// Stand-in for AndroidX's AppCompatActivity (shrunken name b.b.k.k): a framework Activity whose
// toolbar becomes the framework action bar and whose fragments are framework fragments.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import b.l.d.r;

public class k extends Activity {

    // The back dispatcher: a() is the activity's default back, which finishes it (and never calls
    // onBackPressed, which the screens override to call it).
    public class Back {
        public void a() {
            finish();
        }
    }

    public final Back g_4 = new Back();

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // The framework action bar, or null when there is none.
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public a_2 j() {
        return getSupportActionBar();
    }

    // The fragment manager.
    public r g() {
        return new r(getFragmentManager());
    }
}
