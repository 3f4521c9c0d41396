package app.story.ui;

import android.graphics.drawable.Drawable;

import the.xcoders.instastorysaver.Utils.Utils;

/**
 * Image target that passes the loaded Drawable through Utils.toBitmap and shows the result in the fragment's
 * userImage.
 */
public class ProfileImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable>
{
    public final UserStoriesFragment fragment;

    public ProfileImageTarget(UserStoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition)
    {
        fragment.userImage.setImageBitmap(Utils.toBitmap(resource));
    }
}
