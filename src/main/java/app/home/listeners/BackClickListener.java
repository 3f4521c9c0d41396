/*
 * Closes the image screen through the activity's own back handling, so anything onBackPressed does
 * there also applies.
 */
package app.home.listeners;

import android.view.View;

import the.xcoders.instastorysaver.Activities.ImageActivity;

public class BackClickListener implements View.OnClickListener {
	public final ImageActivity activity;

	public BackClickListener(ImageActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
