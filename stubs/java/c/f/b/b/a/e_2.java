package c.f.b.b.a;

import android.content.Context;

import c.f.b.b.f.a.fm2;

// Stand-in for AdMob's AdLoader (shrunken name c.f.b.b.a.e_2): built from the loader builder; loads never fill.
public class e_2 {
    public Context context;
    public fm2 loader;

    public e_2(Context context, fm2 loader) {
        this.context = context;
        this.loader = loader;
    }

    // Load: no network answers, so no listener is called.
    public void a(f_2 request) {
    }
}
