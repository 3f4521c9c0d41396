package app.story.ui;

import android.graphics.drawable.Drawable;

import the.xcoders.instastorysaver.Utils.Utils;

/**
 * Image target that passes the loaded Drawable through Utils.toBitmap and shows the result in the fragment's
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
        fragment.userImage.setImageBitmap(Utils.toBitmap(drawable));
    }
}
