// Stand-in for AndroidX's MultiDex.
package androidx.multidex;

import android.content.Context;

public class MultiDex {

    // MultiDex installs extra dex files on old devices; the JVM loads classes from the class path
    // and has no dex files, so there is nothing to install.
    public static void install(Context context) {
    }
}
