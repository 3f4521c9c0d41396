// Stand-in for Glide's SimpleTarget (real name; extends the shrunken c.c.a.r.h.g_2 the loader calls).
package com.bumptech.glide.request.target;

import c.c.a.r.h.g_2;
import c.c.a.r.i.b_2;

import com.bumptech.glide.request.transition.Transition;

public abstract class SimpleTarget<T> extends g_2 {
    public abstract void onResourceReady(T resource, Transition<? super T> transition);

    // Hands the shrunken-name callback on to the real-name one
    @SuppressWarnings("unchecked")
    @Override
    public void a(Object resource, b_2 transition) {
        onResourceReady((T) resource, (Transition<? super T>) transition);
    }
}
