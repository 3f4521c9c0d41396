// Stand-in for AndroidX's AppCompatActivity: a framework Activity whose toolbar becomes the
// framework action bar and whose fragments are framework fragments.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    // Stand-in for ComponentActivity's OnBackPressedDispatcher: onBackPressed() is the activity's
    // default back, which finishes it (and never calls the activity's onBackPressed, which the
    // screens override to call it).
    public class OnBackPressedDispatcher {
        public void onBackPressed() {
            finish();
        }
    }

    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher();

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // The framework action bar, or null when there is none.
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    // The fragment manager.
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
