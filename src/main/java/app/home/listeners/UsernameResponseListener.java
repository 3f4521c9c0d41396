/*
 * Reads the HD profile picture URL from a Volley JSON user-info response, stores it on the task's
 * activity, and shows a toast saying whether the user was found.
 */
package app.home.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import the.xcoders.instastorysaver.Activities.InstaDp;

public class UsernameResponseListener implements Response.Listener {
	public final InstaDp.DownloadProfileTask task;

	public UsernameResponseListener(InstaDp.DownloadProfileTask task) {
		this.task = task;
	}

	@Override
    public void onResponse(Object responseObject) {
        JSONObject response = (JSONObject) responseObject;
        try {
            Log.d("Response: ", response.toString());
            JSONObject user = response.getJSONObject("user");
            JSONObject hdPicInfo = user.getJSONObject("hd_profile_pic_url_info");
            // profilePicUrl receives user.hd_profile_pic_url_info.url as is.
            task.activity.profilePicUrl = hdPicInfo.getString("url");
            Toast.makeText(task.activity, "UserName Found", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing key clears the stored URL, so a failed lookup does not leave an earlier
            // user's picture URL in place.
            task.activity.profilePicUrl = null;
            Toast.makeText(task.activity, "UserName Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
