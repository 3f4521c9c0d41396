// Stand-in for Glide's SimpleTarget (shrunken name c.c.a.r.h.g_2; com.bumptech.glide.request.target.SimpleTarget is its real-named subclass).
package c.c.a.r.h;

import c.c.a.r.i.b_2;

public abstract class g_2 {
    // Receives the loaded Drawable on the main thread
    public abstract void a(Object resource, b_2 transition);
}
