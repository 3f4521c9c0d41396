/*
 * Saves the current video by running a new instance of the activity's inner SaveVideoTask, gated
 * on the network check.
 */
package app.home.listeners;

import android.view.View;
import android.widget.Toast;

import the.xcoders.instastorysaver.Utils.Utils;

import the.xcoders.instastorysaver.Activities.VideoActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class VideoSaveClickListener implements View.OnClickListener {
	public final VideoActivity activity;

	public VideoSaveClickListener(VideoActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // When Utils.isNetworkAvailable returns false, only the internet_problem message is shown and nothing is saved.
        boolean hasInternet = Utils.isNetworkAvailable(activity);
        if (hasInternet) {
            // Each click creates its own task, since a single AsyncTask object cannot be executed
            // twice; the null argument is passed to the task's constructor as is.
            activity.new SaveVideoTask(null).execute();
        } else {
            Utils.showToast(activity, activity.getString(R.string.internet_problem), Toast.LENGTH_LONG);
        }
    }
}
