/*
 * Asks for confirmation before clearing the saved history: a click takes the activity's history
 * fragment and opens a YES/NO dialog whose listener, built from that fragment and the activity,
 * does the clearing.
 */
package app.home;

import android.view.View;

import the.xcoders.instastorysaver.Utils.Utils;

import app.story.ui.ClearHistoryListener;
import app.story.ui.HistoryFragment;

import the.xcoders.instastorysaver.MainActivity;

public class DeleteAllClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public DeleteAllClickListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        final HistoryFragment fragment = activity.historyFragment;
        // A click that arrives before the fragment exists stops here rather than passing null into
        // the dialog listener.
        if (fragment == null) {
            throw new NullPointerException();
        }
        Utils.showDialog(activity, "Delete All!", "Are you sure to delete all files?", "YES", "NO",
                true, false, new ClearHistoryListener(fragment, activity));
    }
}
