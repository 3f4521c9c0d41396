package c.f.b.a.t0;

import android.util.Log;

// Stand-in for AdMob's client logger (shrunken name c.f.b.a.t0.b_2).
public class b_2 {
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
