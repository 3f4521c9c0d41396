/*
 * Looks up an Instagram profile from a typed username or profile link and starts loading its
 * profile data. A click on the check button may show the interstitial, trims a link prefix and, at
 * most once per second, runs DownloadProfileTask. In that task, onPreExecute shows loadingDialog,
 * doInBackground fetches the profile page and pulls the profile id out of its HTML with
 * extractProfileId, and onPostExecute dismisses the dialog and queues a Volley JSON request for
 * that id. targetUsername and profileId are shared fields written from the background thread, and
 * the response listeners receive the task.
 */
package the.xcoders.instastorysaver.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import the.xcoders.instastorysaver.Utils.Utils;

import app.ads.AdKeyManager;
import app.home.BaseActivity;
import app.home.listeners.UsernameErrorListener;
import app.home.listeners.UsernameResponseListener;

import java.io.IOException;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class InstaDp extends BaseActivity {

    public long lastClickTime = 0;
    public String profilePicUrl;
    public EditText usernameField;
    public Button checkButton;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public String targetUsername;
    public Toolbar toolbar;
    public AdRequest adRequest;
    public RequestQueue requestQueue;
    public ProgressDialog loadingDialog;
    public String profileId = "";

    /**
     * True only when an active network exists and is connected or connecting. onCreate uses it
     * just to log or show a toast, so nothing is blocked when offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_dp);
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        // The interstitial is built on the application context and loaded once here; the click
        // handler shows it whenever loading has finished.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(AdKeyManager.getInterstitialKey(this));
        interstitialAd.loadAd(adRequest);
        usernameField = (EditText) findViewById(R.id.editTextField);
        checkButton = (Button) findViewById(R.id.check);
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        if (isNetworkAvailable(getApplicationContext())) {
            Log.d("Status", "Connected");
        } else {
            Toast.makeText(this, "Can't Connect to Internet", Toast.LENGTH_SHORT).show();
        }
        checkButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String input;
                // The ad is shown before the input is checked, so a click with an empty field can
                // still trigger it.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                input = usernameField.getText().toString();
                if (!input.startsWith("http://www.instagram.com") && !input.startsWith("https://www.instagram.com")) {
                    if (input.isEmpty()) {
                        Toast.makeText(getApplication(), "Enter Username", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        targetUsername = input;
                    }
                } else if (input.contains("http://www.instagram.com")) {
                    input = input.replace("http://www.instagram.com", "");
                } else if (input.contains("https://www.instagram.com")) {
                    input = input.replace("https://www.instagram.com", "");
                }

                // The stamp is refreshed on every non-empty click, even skipped ones, so taps at
                // 0, 600 and 1300 ms run only the first: the gaps of 600 and 700 ms are both under
                // 1000.
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    new DownloadProfileTask().execute(new String[]{input});
                }
                lastClickTime = SystemClock.elapsedRealtime();
            }
        });
    }

    /**
     * Takes the text between "profilePage_" and the next "," quote pair. For example,
     * ...profilePage_123","x gives "123". Without the marker, "" is returned.
     */
    public static String extractProfileId(InstaDp activity, String data) {
        if (activity == null) {
            throw new NullPointerException();
        }
        String found = "";
        String fromMarker;
        // Null data or a page without the marker gets a substitute string lacking the marker, so
        // the check below fails and "" results.
        if (data == null || !data.contains("logging_page_id\":\"profilePage_")) {
            fromMarker = "abab";
        } else {
            // fromMarker starts at the marker, so markerIndex below is always 0.
            fromMarker = data.substring(data.indexOf("logging_page_id\":\"profilePage_"), data.length());
        }
        // The id is taken only when a "," quote pair follows the marker. If there is none, indexOf
        // gives -1, 0 < -1 fails and found stays "".
        if (fromMarker != null && fromMarker.contains("logging_page_id\":\"profilePage_") && fromMarker.indexOf("logging_page_id\":\"profilePage_") < fromMarker.indexOf("\",\"")) {
            int endIndex = fromMarker.indexOf("\",\"");
            int markerIndex = fromMarker.indexOf("logging_page_id\":\"profilePage_");
            Log.d("message", "" + fromMarker.substring(markerIndex, endIndex));
            found = fromMarker.substring(markerIndex, endIndex);
        }
        String id = found.replace("logging_page_id\":\"profilePage_", "");
        System.out.println(id);
        return id;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow triggers the back dispatch, and the call still falls through to the
        // superclass result.
        if(item.getItemId() == android.R.id.home){
            mOnBackPressedDispatcher.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public class DownloadProfileTask extends AsyncTask {

        // the screen this task belongs to, which the response listener reports to
        public InstaDp activity = InstaDp.this;

        public Object doInBackground(Object[] params) {
            // Overwrites targetUsername with the task argument, which may be the path left from a
            // pasted link rather than a bare name.
            targetUsername = ((String[]) params)[0];
            try {
                // The argument is appended to the profile page address; the body of the response
                // is the HTML searched for the marker.
                f.b.e.b_2 connection = Utils.connect("http://www.instagram.com/" + targetUsername);
                f.b.e.b_2.Request request = connection.req;
                // A 25 second read timeout.
                request.timeoutMilliseconds = 25000;

                // On IOException, profileId is "", so no earlier user's id is looked up.
                profileId = extractProfileId(InstaDp.this, connection.execute().body());

            } catch (IOException e) {
                e.printStackTrace();
                profileId = "";
            }
            Log.d("ID: ", profileId);
            return profileId;
        }

        public void onPostExecute(Object resultObject) {
            String result = (String) resultObject;
            super.onPostExecute(result);
            if (!(loadingDialog == null) && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // An empty id comes from both a failed fetch and a page without the marker, so either
            // case ends with this toast and no API call.
            if (!result.isEmpty()) {
                // Asks the user info endpoint for the found id. The listeners get this task, whose
                // activity field leads back to the screen.
                com.android.volley.toolbox.JsonObjectRequest jsonRequest = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, "https://i.instagram.com/api/v1/users/" + result + "/info/", new UsernameResponseListener(this), new UsernameErrorListener(this));
                requestQueue.add(jsonRequest);
            } else {
                Toast.makeText(InstaDp.this, "UserName Not Found", Toast.LENGTH_SHORT).show();
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for each run and stored in the shared field, so onPostExecute
            // dismisses the most recent one.
            loadingDialog = new ProgressDialog(InstaDp.this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.show();
        }
    }
}
