// Stand-in for AndroidX's fragment transaction (BackStackRecord, shrunken name b.l.d.a_2): a
// framework FragmentTransaction that its manager q runs.
package b.l.d;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class a_2 {

    public final r q;
    public final FragmentTransaction transaction;
    // Whether it is added to the back stack; nothing here adds it.
    public boolean g;

    public a_2(r manager) {
        q = manager;
        transaction = manager.manager.beginTransaction();
    }

    // Op 2 replaces the container's fragment; other ops add it.
    public void a(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) transaction.replace(containerId, fragment, tag);
        else transaction.add(containerId, fragment, tag);
    }
}
