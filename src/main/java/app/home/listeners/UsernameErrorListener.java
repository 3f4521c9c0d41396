/*
 * Volley error listener for the profile lookup task. Errors are dropped, so the task's activity
 * keeps whatever state it had.
 */
package app.home.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import the.xcoders.instastorysaver.Activities.InstaDp;

public class UsernameErrorListener implements Response.ErrorListener {
	public UsernameErrorListener(InstaDp.DownloadProfileTask task) {
	}

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
