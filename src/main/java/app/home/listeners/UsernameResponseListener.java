package app.home.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import the.xcoders.instastorysaver.Activities.InstaDp;

/**
 * Receives the user info JSON and stores the HD picture URL on the owning InstaDp activity.
 */
public class UsernameResponseListener implements Response.Listener {
	public final InstaDp.DownloadProfileTask owner;

	public UsernameResponseListener(InstaDp.DownloadProfileTask dpt) {
		this.owner = dpt;
	}

	@Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            Log.d("Response: ", response.toString());
            JSONObject jObj = response.getJSONObject("user");
            JSONObject hdpic = jObj.getJSONObject("hd_profile_pic_url_info");
            // profilePicUrl receives user.hd_profile_pic_url_info.url as is.
            owner.outer.profilePicUrl = hdpic.getString("url");
            Toast.makeText(owner.outer, "UserName Found", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            owner.outer.profilePicUrl = null;
            Toast.makeText(owner.outer, "UserName Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
