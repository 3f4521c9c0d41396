/*
 * Glide target for the full-size image: when the drawable arrives it becomes a bitmap kept on the
 * activity, that bitmap is shown in the full image view, and the progress bar is hidden.
 */
package app.home.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import the.xcoders.instastorysaver.Utils.Utils;

import the.xcoders.instastorysaver.Activities.ImageActivity;

public class ImageLoadTarget extends SimpleTarget<Drawable> {
	public final ImageActivity activity;

	public ImageLoadTarget(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The bitmap stored here is the one the save and share listeners check for null.
        activity.bitmap = Utils.toBitmap(resource);
        // Shown from the stored bitmap, so the screen matches what gets saved or shared.
        activity.fullImageView.setImageBitmap(activity.bitmap);
        activity.progressBar.setVisibility(View.GONE);
    }
}
