/*
 * Entry screen that either shows the login choices or skips them for a stored session. When the
 * saved "value" preference is "true", onCreate copies the stored cookie, CSRF token, user id and
 * session id into StoryFetcher's static fields and replaces itself with MainActivity. Otherwise
 * the two login buttons wait for the user, each wired to a listener that receives this activity.
 */
package the.xcoders.instastorysaver.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import the.xcoders.instastorysaver.Utils.Utils;

import app.ads.StoryFetcher;
import app.home.BaseActivity;
import app.home.listeners.LoginWithFbClickListener;
import app.home.listeners.LoginWithFbTapListener;

import the.xcoders.instastorysaver.MainActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class LoginActivity extends BaseActivity {

    public TextView loginButton;
    public TextView facebookLoginButton;
    public String loggedIn;

    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loggedIn = Utils.getString(this, "value");
        loginButton = (TextView) findViewById(R.id.txt_login);
        facebookLoginButton = (TextView) findViewById(R.id.txt_login_fb);
        loginButton.setOnClickListener(new LoginWithFbClickListener(this));
        facebookLoginButton.setOnClickListener(new LoginWithFbTapListener(this));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "billabong.ttf");
        ((TextView) findViewById(R.id.title_txt)).setTypeface(typeface);
        if (loggedIn.equals("true")) {
            // StoryFetcher's static session fields are filled before MainActivity is started, so
            // they are set by the time it opens.
            StoryFetcher.cookie = Utils.getString(this, "cooki");
            StoryFetcher.setCsrfToken(Utils.getString(this, "csrf"), null);
            StoryFetcher.userId = Utils.getString(this, "userid");
            StoryFetcher.sessionId = Utils.getString(this, "sessionid");
            Intent intent = new Intent(this, MainActivity.class);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    }
}
