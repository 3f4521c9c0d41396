// Stand-in for Glide's Transition.
// Targets receive null: the loader shows images without an animation.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
