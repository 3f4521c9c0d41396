// Stand-in for AndroidX's FragmentManager (shrunken name b.l.d.r): hands on to the framework
// FragmentManager.
package b.l.d;

import android.app.FragmentManager;

public class r {

    public final FragmentManager manager;

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    // Runs the transaction at once (commitNow), losing state only when allowed.
    public void b(a_2 transaction, boolean allowStateLoss) {
        if (allowStateLoss) transaction.transaction.commitNowAllowingStateLoss();
        else transaction.transaction.commitNow();
    }
}
