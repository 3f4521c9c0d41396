/*
 * Spinner adapter that draws each user row and, as a side effect of drawing, caches a bitmap of
 * the avatar. getView fills a recycled or newly inflated row, loads the avatar into its image
 * view, and starts a second Glide load into a SpinnerThumbnailTarget that writes the bitmap to
 * this adapter and to the user at that position.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/**
 * Spinner adapter for user rows. Each item shows fullName and username, with the avatar
 * loaded from profilePicUrl.
 */
public class UserSpinnerAdapter extends BaseAdapter {

    public ImageView expandedImage;
    public RelativeLayout expandedContainer;
    public TextView expandedName;
    public ArrayList<AppItem> users;
    public LayoutInflater inflater;
    public Activity activity;
    public Bitmap bitmap;

    public UserSpinnerAdapter(Activity activity, ArrayList<AppItem> users, ImageView expandedImage, RelativeLayout expandedContainer, TextView expandedName) {
        this.activity = activity;
        this.users = users;
        this.expandedImage = expandedImage;
        this.expandedContainer = expandedContainer;
        this.expandedName = expandedName;
        // The inflater is fetched once here and reused by every getView call.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.users.size();
    }

    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    public Object getItem(int position) {
        // Returns the AppItem itself, so a selection handler can read the user directly.
        return this.users.get(position);
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.raw_spinner_user_list, parent, false);
        }
        TextView nameView = view.findViewById(R.id.txtname);
        TextView usernameView = view.findViewById(R.id.txtusername);
        ImageView userImage = view.findViewById(R.id.img_user);
        nameView.setText(this.users.get(position).fullName);
        usernameView.setText(this.users.get(position).username);
        Glide.with(this.activity.getApplicationContext()).load(this.users.get(position).profilePicUrl).into(userImage);
        // Each time a row is drawn this load runs again and overwrites the stored bitmap.
        Glide.getRetriever(this.activity).get(this.activity).load(this.users.get(position).profilePicUrl).into(new SpinnerThumbnailTarget(this, position));
        return view;
    }
}
