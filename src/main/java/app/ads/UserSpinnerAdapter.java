package app.ads;

import android.app.Activity;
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
 * Spinner adapter for user rows. Each item shows packageName and description, with the avatar
 * loaded from label.
 */
public class UserSpinnerAdapter extends BaseAdapter {

    public ImageView avatarView;
    public RelativeLayout container;
    public TextView hintView;
    public ArrayList<AppItem> users;
    public LayoutInflater inflater;
    public Activity activity;
    public Bitmap bitmap;

    public UserSpinnerAdapter(Activity activity, ArrayList<AppItem> arrayList, ImageView imageView, RelativeLayout relativeLayout, TextView textView) {
        this.activity = activity;
        this.users = arrayList;
        this.avatarView = imageView;
        this.container = relativeLayout;
        this.hintView = textView;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.users.size();
    }

    /**
     * Every item reports id 0, so ids cannot tell items apart.
     */
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Unlike getItemId, this returns the AppItem itself.
     */
    public Object getItem(int i) {
        return this.users.get(i);
    }

    /**
     * A recycled row is rebound in full, texts and avatar, so nothing from the previous item
     * remains.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.raw_spinner_user_list, viewGroup, false);
        }
        TextView textView = view.findViewById(R.id.txtname);
        TextView textView2 = view.findViewById(R.id.txtusername);
        ImageView imageView = view.findViewById(R.id.img_user);
        textView.setText(this.users.get(i).packageName);
        textView2.setText(this.users.get(i).description);
        Glide.with(this.activity.getApplicationContext()).load(this.users.get(i).label).into(imageView);
        // Each bind starts a second load to keep a bitmap on the item. It runs again whenever the
        // row is redrawn.
        Glide.getRetriever(this.activity).get(this.activity).load(this.users.get(i).label).into(new SpinnerThumbnailTarget(this, i));
        return view;
    }
}
