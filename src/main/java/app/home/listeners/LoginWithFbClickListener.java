/*
 * Switches from the login screen to the Facebook login screen with a left slide animation, then
 * finishes the login activity so that back does not return to it.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import the.xcoders.instastorysaver.Activities.LoginActivity;
import the.xcoders.instastorysaver.Activities.LoginWithFB;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class LoginWithFbClickListener implements View.OnClickListener {
	public final LoginActivity activity;

	public LoginWithFbClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginWithFB.class));
        // overridePendingTransition has to follow startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        activity.finish();
    }
}
