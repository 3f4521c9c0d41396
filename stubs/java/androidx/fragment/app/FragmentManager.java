// Stand-in for AndroidX's FragmentManager: hands on to the framework FragmentManager.
package androidx.fragment.app;

public class FragmentManager {

    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    // Runs the transaction at once (commitNow), losing state only when allowed.
    public void execSingleAction(BackStackRecord transaction, boolean allowStateLoss) {
        if (allowStateLoss) transaction.transaction.commitNowAllowingStateLoss();
        else transaction.transaction.commitNow();
    }
}
