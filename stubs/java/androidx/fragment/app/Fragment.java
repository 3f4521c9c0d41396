// Stand-in for AndroidX's Fragment: a framework Fragment under the shrunken member names the code
// calls, with its lifecycle state in `pages`.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    // The arguments, as onCreate sees them.
    public Bundle h_3;
    // Set by the base b(Bundle) and y(): the subclass called through.
    public boolean G;
    // The lifecycle state as AndroidX numbers it: 0 none, 1 created, 2 stopped, 3 started, 4 resumed.
    public int pages;

    public Context j() {
        return getContext();
    }

    public Activity g() {
        return getActivity();
    }

    public String a(int resId) {
        return getString(resId);
    }

    // Sets the arguments.
    public void e(Bundle arguments) {
        setArguments(arguments);
    }

    // onCreate, as the subclasses override it.
    public void b(Bundle savedInstanceState) {
        G = true;
    }

    // onResume, as the subclasses override it.
    public void y() {
        G = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pages = 1;
        h_3 = getArguments();
        b(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        pages = 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        pages = 4;
        y();
    }

    @Override
    public void onPause() {
        pages = 3;
        super.onPause();
    }

    @Override
    public void onStop() {
        pages = 2;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        pages = 0;
        super.onDestroy();
    }
}
