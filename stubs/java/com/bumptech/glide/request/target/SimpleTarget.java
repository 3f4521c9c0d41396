// Stand-in for Glide's SimpleTarget.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

public abstract class SimpleTarget<T> {
    // Receives the loaded Drawable on the main thread
    public abstract void onResourceReady(T resource, Transition<? super T> transition);
}
