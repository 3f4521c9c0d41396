package app.home.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.c.a.r.h.g_2;
import c.c.a.r.i.b_2;
import c.f.b.c.u.u;

import the.xcoders.instastorysaver.Activities.ImageActivity;

public class ImageLoadTarget extends g_2 {
	public final ImageActivity activity;

	public ImageLoadTarget(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
    public void a(Object resource, b_2 transition) {
        // The resource must be a Drawable, or the cast throws. The bitmap stored here is the one
        // the save and share listeners check for null.
        activity.bitmap = u.a((Drawable) resource);
        activity.fullImageView.setImageBitmap(activity.bitmap);
        activity.progressBar.setVisibility(View.GONE);
    }
}
