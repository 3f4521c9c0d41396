package app.ads;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import the.xcoders.instastorysaver.Utils.Utils;

/**
 * Glide target that keeps a bitmap of a loaded avatar on the list item, so the expand animation
 * can show it without loading it again.
 */
public class ThumbnailTarget extends SimpleTarget<Drawable> {
    public final UserListAdapter adapter;
    public final int position;
    public final AppItem item;

    public ThumbnailTarget(UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.item = adapter.filteredUsers.get(position);
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        UserListAdapter adapter = this.adapter;
        adapter.bitmap = Utils.toBitmap(drawable);
        int position = this.position;
        // The list can be refiltered before a load finishes, so a position out of range, or one
        // that now holds another user, is dropped. adapter.bitmap is still updated.
        if (position >= 0 && position < adapter.filteredUsers.size() && adapter.filteredUsers.get(position) == this.item) {
            adapter.filteredUsers.get(this.position).bitmap = this.adapter.bitmap;
        }
    }
}
