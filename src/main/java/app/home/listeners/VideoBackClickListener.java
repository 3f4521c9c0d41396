/*
 * Closes the video screen by delegating to the activity's back handling, so whatever onBackPressed
 * does there applies here too.
 */
package app.home.listeners;

import android.view.View;

import the.xcoders.instastorysaver.Activities.VideoActivity;

public class VideoBackClickListener implements View.OnClickListener {
	public final VideoActivity activity;

	public VideoBackClickListener(VideoActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
