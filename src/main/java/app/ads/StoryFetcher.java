/*
 * Talks to Instagram's private v1 API using the session taken from a WebView cookie. saveCookie
 * splits the cookie into csrftoken, ds_user_id and sessionid, keeps them in static fields and
 * writes them to preferences. get sends ds_user_id and sessionid back as the Cookie header. The
 * fetch methods build a path, call get, and turn the JSON answer into AppItem lists or story URL
 * lists. fetchStoryUrls also fills the shared videoUrls map, so a video's listed thumbnail can
 * later be looked up for its playable URL. userId and sessionId must be set before any fetch, or
 * the path and header carry the text null.
 */
package app.ads;

import android.content.Context;

import the.xcoders.instastorysaver.Utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Instagram client and the signed-in session. Calls block, so callers run them on a
 * background thread.
 */
public class StoryFetcher {
    /**
     * Static, so one session is shared by every caller in the process.
     */
    public static String cookie;
    public static String userId;
    public static String sessionId;
    public static String csrfToken;
    // A video story's thumbnail URL (as listed by fetchStoryUrls) mapped to the video's URL.
    public static HashMap<String, String> videoUrls = new HashMap<>();

    public static void setCsrfToken(String token, String second) {
        csrfToken = token;
    }

    // Keeps the WebView's cookie and its session parts, and stores them for the next start.
    public static void saveCookie(String cookieText, Context context) {
        cookie = cookieText;
        // Each part is split only at its first "=", so "sessionid=x=y" gives sessionid "x=y". A
        // part with no "=" is skipped.
        for (String part : cookieText.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length < 2) continue;
            if (kv[0].equals("csrftoken")) csrfToken = kv[1];
            else if (kv[0].equals("ds_user_id")) userId = kv[1];
            else if (kv[0].equals("sessionid")) sessionId = kv[1];
        }
        // A part missing from this cookie leaves its field at its earlier value, which is null on
        // first use. A null value is stored as an empty string.
        Utils.putString(context, cookie, "cooki");
        Utils.putString(context, csrfToken == null ? "" : csrfToken, "csrf");
        Utils.putString(context, userId == null ? "" : userId, "userid");
        Utils.putString(context, sessionId == null ? "" : sessionId, "sessionid");
    }

    public static ArrayList<AppItem> fetchFollowingUsers(Context context) throws Exception {
        // With no userId the path becomes "friendships/null/following/".
        return toItems(get("friendships/" + userId + "/following/"));
    }

    public static ArrayList<AppItem> fetchSearchedUsers(String name) throws Exception {
        // The query is URL-encoded, so "a b" is sent as "a+b".
        return toItems(get("users/search/?q=" + URLEncoder.encode(name, "UTF-8")));
    }

    // Photos are listed as their URL plus the marker; videos as their thumbnail, mapped in videoUrls.
    public static ArrayList<String> fetchStoryUrls(String id, Context context) throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        // optJSONArray gives null when "items" is missing, and the loop then never runs, so the
        // result is an empty list.
        JSONArray items = get("feed/user/" + id + "/reel_media/").optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Only the first candidate is used. A missing image_versions2 or empty candidates
            // array throws, and the whole call fails.
            String image = item.getJSONObject("image_versions2").getJSONArray("candidates")
                    .getJSONObject(0).getString("url");
            // media_type 2 is handled as video. Its first video_versions URL is stored against the
            // thumbnail before the thumbnail is listed.
            if (item.optInt("media_type") == 2) {
                videoUrls.put(image, item.getJSONArray("video_versions").getJSONObject(0).getString("url"));
                urls.add(image);
            } else {
                // The suffix lets readers of the list tell a photo from a video thumbnail.
                urls.add(image + "loser42007loser");
            }
        }
        return urls;
    }

    // Each account as the screens read it: full name, username, id and picture URL.
    static ArrayList<AppItem> toItems(JSONObject answer) throws Exception {
        ArrayList<AppItem> items = new ArrayList<>();
        // An answer without "users" throws. full_name and profile_pic_url fall back to "" through
        // optString, but a user without username or pk fails the whole call.
        JSONArray users = answer.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            AppItem item = new AppItem();
            item.fullName = user.optString("full_name");
            item.username = user.getString("username");
            item.userId = user.getString("pk");
            item.profilePicUrl = user.optString("profile_pic_url");
            items.add(item);
        }
        return items;
    }

    // GET on the private API with UserInfoLoader's headers; instagram.url replaces the host.
    static JSONObject get(String path) throws Exception {
        // The system property lets tests point requests at another host. Without it the default
        // host is used.
        String base = System.getProperty("instagram.url", "https://i.instagram.com");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/api/v1/" + path).openConnection();
        connection.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
        connection.setRequestProperty("x-ig-capabilities", "3w==");
        connection.setRequestProperty("Accept", "*/*");
        connection.setRequestProperty("Referer", "https://www.instagram.com/");
        connection.setRequestProperty("authority", "i.instagram.com/");
        // Only the two session parts are sent, not the full cookie or the CSRF token.
        connection.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";");
        // Connecting may take up to 15 s and each read up to 25 s before an exception.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(25000);
        // A non-2xx answer makes getInputStream throw, and finally still disconnects.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes the whole body one token. An empty body has no token and
            // parses as "{}".
            return new JSONObject(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "{}");
        } finally {
            connection.disconnect();
        }
    }
}
