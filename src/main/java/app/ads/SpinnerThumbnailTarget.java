/*
 * Glide target that turns a loaded avatar into a bitmap with Utils.toBitmap and stores it on the
 * spinner adapter and on the user at the position captured when the row was drawn.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import the.xcoders.instastorysaver.Utils.Utils;

public class SpinnerThumbnailTarget extends SimpleTarget<Drawable> {
    public final UserSpinnerAdapter adapter;
    public final int position;

    public SpinnerThumbnailTarget(UserSpinnerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        this.adapter.bitmap = Utils.toBitmap(drawable);
        this.adapter.users.get(this.position).bitmap = this.adapter.bitmap;
    }
}
