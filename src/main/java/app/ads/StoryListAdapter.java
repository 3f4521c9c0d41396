/*
 * Grid adapter for one user's story items. Each entry is a URL: an entry ending in a fixed marker
 * suffix is an image, and any other is a video thumbnail that keys StoryFetcher.videoUrls. getView
 * loads the entry into the cell and shows a video badge for the second kind; a tap opens
 * ImageActivity or VideoActivity with the resolved URL and the username as extras.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import the.xcoders.instastorysaver.Activities.ImageActivity;
import the.xcoders.instastorysaver.Activities.VideoActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class StoryListAdapter extends BaseAdapter {
    public List<String> storyUrls;
    public Activity activity;
    public String username;
    /**
     * Overwritten on every tap with the URL sent to the viewer.
     */
    public String selectedUrl;

    public class StoryClickListener implements View.OnClickListener {
        public int position;
        public StoryClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            // Items ending with the marker are images; the others are video thumbnails
            if (storyUrls.get(this.position).endsWith("loser42007loser")) {
                // Stripping the marker leaves the image URL that is passed as the url extra.
                StoryListAdapter.this.selectedUrl = StoryListAdapter.this.storyUrls.get(position).replace("loser42007loser", "");
                Intent intent = new Intent(activity.getApplicationContext(), ImageActivity.class);
                intent.putExtra("url", selectedUrl);
                intent.putExtra("username", username);
                // The intent is started from the application context, not an activity, which
                // Android only allows with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getApplicationContext().startActivity(intent);
            } else {
                // The list entry itself is the lookup key; its mapped value is the video URL.
                StoryListAdapter.this.selectedUrl = StoryFetcher.videoUrls.get(storyUrls.get(position));
                Intent videoIntent = new Intent(activity.getApplicationContext(), VideoActivity.class);
                videoIntent.putExtra("url", selectedUrl);
                videoIntent.putExtra("username", username);
                videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                StoryListAdapter.this.activity.getApplicationContext().startActivity(videoIntent);
            }
            activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    }

    public StoryListAdapter(Activity activity, List<String> storyUrls, String username) {
        this.activity = activity;
        this.storyUrls = storyUrls;
        this.username = username;
    }

    public int getCount() {
        return this.storyUrls.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the entry string.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled cell is reused; only a missing one is inflated.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_story, parent, false);
        }
        ImageView storyImage = (ImageView) view.findViewById(R.id.img_story);
        ImageView videoBadge = (ImageView) view.findViewById(R.id.img_video);
        Glide.with(this.activity.getApplicationContext()).load(this.storyUrls.get(position)).into(storyImage);
        // A new listener on each bind keeps the captured position in step with the recycled cell.
        storyImage.setOnClickListener(new StoryClickListener(position));
        if (this.storyUrls.get(position).endsWith("loser42007loser")) {
            videoBadge.setVisibility(View.GONE);
        } else {
            videoBadge.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
