package app.home.listeners;

import android.view.View;
import android.widget.Toast;

import the.xcoders.instastorysaver.Utils.Utils;

import the.xcoders.instastorysaver.Activities.VideoActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class VideoDownloadClickListener implements View.OnClickListener {
	public final VideoActivity activity;

	public VideoDownloadClickListener(VideoActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // activity.adManager.showInterstitial() runs before the connection check, so it runs even when offline.
        activity.adManager.showInterstitial();
        // When Utils.isNetworkAvailable returns false, only the internet_problem message is shown and no task starts.
        boolean hasInternet = Utils.isNetworkAvailable(activity);
        if (hasInternet) {
            // Each click builds a fresh task on the activity.
            activity.new DownloadVideoTask(null).execute();
        } else {
            Utils.showToast(activity, activity.getString(R.string.internet_problem), Toast.LENGTH_LONG);
        }
    }
}
