/*
 * RecyclerView adapter over a filterable list of users that also owns the shared overlay for
 * zooming an avatar. Binding a row fills its text, loads the avatar twice with Glide, once into
 * the row and once into a ThumbnailTarget that stores a bitmap on the item, and attaches an
 * ExpandOnClickListener to the avatar. The expand and collapse listeners read filteredUsers, the
 * overlay views and animDuration from here and coordinate through the animator field.
 */
package app.ads;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class UserListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Static, so every adapter instance and row reports whole-row taps to the same listener.
     */
    public static OnUserClickListener clickListener;
    public Bitmap bitmap;
    public ArrayList<AppItem> allUsers;
    /**
     * The zoom animation in progress, or null; set by the expand and collapse listeners and
     * cleared by their end and cancel handlers.
     */
    public Animator animator;
    /**
     * Zoom duration in milliseconds, passed to AnimatorSet.setDuration.
     */
    public int animDuration = 200;
    public Activity activity;
    public ImageView expandedImage;
    public RelativeLayout expandedContainer;
    public TextView expandedName;
    /**
     * Rows shown now; UserFilter replaces this reference on the UI thread while allUsers stays the
     * source.
     */
    public ArrayList<AppItem> filteredUsers;

    public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView avatarView;
        public TextView nameView;
        public TextView usernameView;

        public UserViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.txtname);
            this.usernameView = (TextView) view.findViewById(R.id.txtusername);
            this.avatarView = (ImageView) view.findViewById(R.id.img_user);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // getAdapterPosition is an index into filteredUsers as currently shown.
            UserListAdapter.clickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public interface OnUserClickListener {
        void onItemClick(int position, View v);
    }

    public UserListAdapter(Activity activity, ArrayList<AppItem> users, ImageView expandedImage, RelativeLayout expandedContainer, TextView expandedName) {
        this.activity = activity;
        this.allUsers = users;
        // Both fields start as the same list object until the first filter result is published.
        this.filteredUsers = users;
        this.expandedImage = expandedImage;
        this.expandedContainer = expandedContainer;
        this.expandedName = expandedName;
    }

    @Override
    public int getItemCount() {
        return this.filteredUsers.size();
    }

    public Filter getFilter() {
        return new UserFilter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        // fullName fills the name field, and username with an "@" prefix fills the username
        // hint. profilePicUrl is the image URL.
        userViewHolder.nameView.setText(this.filteredUsers.get(position).fullName);
        userViewHolder.usernameView.setHint("@".concat(this.filteredUsers.get(position).username));
        Glide.with(this.activity.getApplicationContext()).load(this.filteredUsers.get(position).profilePicUrl).into(userViewHolder.avatarView);
        // The expand guard needs a bitmap on the item, which this second load supplies through
        // ThumbnailTarget.
        Glide.getRetriever(this.activity).get(this.activity).load(this.filteredUsers.get(position).profilePicUrl).into(new ThumbnailTarget(this, position));
        userViewHolder.avatarView.setOnClickListener(new ExpandOnClickListener(this, position, userViewHolder));
    }
}
