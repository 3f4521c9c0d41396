package c.f.b.b.a;

import android.content.Context;

// Stand-in for AdMob's AdSize (shrunken name c.f.b.b.a.g_2): an adaptive banner size of a width in dp.
public class g_2 {
    public int width;

    public g_2(int width) {
        this.width = width;
    }

    // The anchored adaptive banner size for this width.
    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
