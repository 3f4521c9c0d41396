package app.story.ui;

import android.graphics.drawable.Drawable;

import c.f.b.c.u.u;

/**
 * Image target that passes the loaded Drawable through u.a and shows the result in the fragment's
 * userImage.
 */
public class ProfileImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Object>
{
    public final UserStoriesFragment fragment;

    public ProfileImageTarget(UserStoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition<? super Object> transition)
    {
        // A resource that is not a Drawable throws ClassCastException.
        Drawable drawable = (Drawable) resource;
        fragment.userImage.setImageBitmap(u.a(drawable));
    }
}
