// Stand-in for Glide's Transition (shrunken name c.c.a.r.i.b_2; com.bumptech.glide.request.transition.Transition extends it).
// Targets receive null: the loader shows images without an animation.
package c.c.a.r.i;

public interface b_2 {
}
