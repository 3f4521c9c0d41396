// Stand-in for AndroidX's Fragment: a framework Fragment that also keeps its arguments, its
// lifecycle state and whether the subclass called through, in AndroidX's fields.
package androidx.fragment.app;

import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    // The arguments, as onCreate sees them.
    public Bundle mArguments;
    // Set by the base onCreate and onResume: the subclass called through.
    public boolean mCalled;
    // The lifecycle state as AndroidX numbers it: 0 none, 1 created, 2 stopped, 3 started, 4 resumed.
    public int mState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = 1;
        mArguments = getArguments();
        mCalled = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        mState = 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        mState = 4;
        mCalled = true;
    }

    @Override
    public void onPause() {
        mState = 3;
        super.onPause();
    }

    @Override
    public void onStop() {
        mState = 2;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mState = 0;
        super.onDestroy();
    }
}
