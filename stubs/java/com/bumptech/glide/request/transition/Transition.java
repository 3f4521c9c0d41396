// Stand-in for Glide's Transition (real name of c.c.a.r.i.b_2).
package com.bumptech.glide.request.transition;

public interface Transition<R> extends c.c.a.r.i.b_2 {
}
