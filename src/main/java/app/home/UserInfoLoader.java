/*
 * Fetches the signed-in account's profile and fills the home header with it. run builds a GET for
 * the user's info from the stored user id and adds it to the given Volley queue. The anonymous
 * getHeaders supplies a cookie built from the stored user id and session id. The response listener
 * pulls the HD profile picture URL, full name and username out of the JSON and writes them into
 * the activity's header views. Errors only reach the log, so the header keeps whatever it showed
 * before.
 */
package app.home;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import the.xcoders.instastorysaver.Utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import the.xcoders.instastorysaver.MainActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class UserInfoLoader implements Runnable {
	public final MainActivity activity;
	public final RequestQueue requestQueue;

	public UserInfoLoader(MainActivity activity, RequestQueue requestQueue) {
		this.activity = activity;
		this.requestQueue = requestQueue;
	}
    @Override
    public void run() {
        // The id is read here for the URL and again in getHeaders for the cookie, so each use
        // takes whatever is stored at the moment it runs.
        String userId = Utils.getString(activity, "userid");
        Log.e("TestResponse ",userId);
        String url = "https://i.instagram.com/api/v1/users/" + userId + "/info/";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener() {
            @Override
            public void onResponse(Object responseObject) {
                JSONObject response = (JSONObject) responseObject;
                Log.e("TestResponse ",response.toString());
                JSONObject user = null;
                try {
                    // A missing key at user, hd_profile_pic_url_info or url throws JSONException,
                    // which skips every view update below, the name fields included.
                    user = response.getJSONObject("user");
                    JSONObject hdPicInfo = user.getJSONObject("hd_profile_pic_url_info");

                    String pictureUrl=hdPicInfo.getString("url");
                    Log.e("TestResponse ",pictureUrl);

                    final ImageView userPictureView = (ImageView)activity.findViewById(R.id.iv_user_dp);
                    final TextView titleView= (TextView) activity.findViewById(R.id.tv_header_title);
                    final TextView subtitleView= (TextView) activity.findViewById(R.id.tv_header_subtitle);

                    // Glide loads the picture asynchronously into the image view, so the text
                    // fields below are set without waiting for it.
                    com.bumptech.glide.Glide.getRetriever(activity).get(activity).load(pictureUrl).into(userPictureView);
                    String fullName = user.getString("full_name");
                    if(fullName!=null)
                    {
                        titleView.setText(fullName);
                    }
                    String userName = user.getString("username");
                    if(userName!=null)
                    {
                        subtitleView.setText(userName);
                    }

                } catch (JSONException e) {
                    Log.e("TestResponse ",e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TestResponse ","Error");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Built each time Volley asks for headers; for example, stored id 123 and session
                // abc give "ds_user_id=123; sessionid=abc;".
                String cookies = "ds_user_id=" + Utils.getString(activity, "userid") + "; sessionid=" + Utils.getString(activity, "sessionid") + ";";
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
                headers.put("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
                headers.put("x-ig-capabilities", "3w==");
                headers.put("Accept", "*/*");
                headers.put("Referer", "https://www.instagram.com/");
                headers.put("authority", "i.instagram.com/");
                headers.put("Cookie", cookies);
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }
}
