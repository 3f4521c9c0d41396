// Stand-in for AndroidX's MultiDex (shrunken name b.r.a_2).
package b.r;

import android.content.Context;

public class a_2 {

    // MultiDex installs extra dex files on old devices; the JVM loads classes from the class path
    // and has no dex files, so there is nothing to install.
    public static void b(Context context) {
    }
}
