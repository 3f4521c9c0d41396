// Stand-in for AndroidX's fragment transaction (BackStackRecord): a framework FragmentTransaction
// that its manager mManager runs.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {

    public final FragmentManager mManager;
    public final FragmentTransaction transaction;
    // Whether it is added to the back stack; nothing here adds it.
    public boolean mAddToBackStack;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
        transaction = manager.manager.beginTransaction();
    }

    // Op 2 replaces the container's fragment; other ops add it.
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) transaction.replace(containerId, fragment, tag);
        else transaction.add(containerId, fragment, tag);
    }
}
