/*
 * Hosts a WebView login flow and hands the resulting session cookie to the rest of the app.
 * onCreate wipes stored cookies, enables JavaScript and DOM storage, attaches the two inner
 * clients and opens the Instagram sign-up page. LoginWebViewClient sends every navigation through
 * handleUrl. handleUrl sends the store link to the market app, replaces the OAuth dialog with the
 * login page, and otherwise loads the URL and checks its cookies for a sessionid. On a match the
 * cookie goes to StoryFetcher.saveCookie, and the activity closes and opens MainActivity.
 * LoginChromeClient keeps the page hidden behind the progress bar until loading reaches 100.
 */
package the.xcoders.instastorysaver.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import the.xcoders.instastorysaver.Utils.Utils;

import app.ads.ContextHolder;
import app.ads.StoryFetcher;

import the.xcoders.instastorysaver.MainActivity;
import the.xcoders.instastorysaver.Utils.App;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class LoginWithFB extends Activity {

    //class reference variables
    public ContextHolder session;

    //ui
    public WebView webView;
    public ProgressBar progressBar;

    //general variables
    public String logTag = "LoginWithFB";
    /**
     * Built during construction, before onCreate assigns the views; its callbacks read
     * activity.progressBar and activity.webView, so both must be set before the first page load
     * starts.
     */
    public LoginWithFB.LoginChromeClient chromeClient = new LoginWithFB.LoginChromeClient(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_fb);

        //init views
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        //init session
        session = App.instance.getStorage();

        // Cookies are wiped before the first load so the sessionid check in handleUrl starts from
        // an empty store. API 22 and up use removeAllCookies followed by flush. Older versions go
        // through CookieSyncManager, with the removals made between startSync and stopSync and
        // then synced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }

        else {
            @SuppressWarnings("deprecation")
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }

        //set webview settings
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookie acceptance exist only from API 21; the latter
        // lets pages in this WebView set cookies for other domains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }
        // setSavePassword is deprecated from API 18, so it is only called on the older versions
        // below that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.getSettings().setSavePassword(false);
        }

        //set webviewclient and webchromeclient
        webView.setWebViewClient(new LoginWithFB.LoginWebViewClient(this));
        this.webView.setWebChromeClient(this.chromeClient);

        //load sign-up url
        webView.loadUrl("https://www.instagram.com/accounts/signup/");

    }

    @Override
    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }


    /**
     * Both shouldOverrideUrlLoading overloads, the String one for older devices and the
     * WebResourceRequest one from API 24, funnel into handleUrl, so every API level follows the
     * same routing rules.
     */
    public class LoginWebViewClient extends WebViewClient {

        public LoginWithFB activity;

        public LoginWebViewClient(LoginWithFB activity) {
            this.activity = activity;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl().toString());
        }

        /**
         * Returns true for every URL, the OAuth dialog included. True tells the WebView not to load
         * the URL itself, because this method already loads it or sends it elsewhere.
         */
        public final boolean handleUrl(WebView view, String url) {

            // Matched by substring, so any URL containing the store details path for the official
            // app opens the market app instead; NEW_TASK is added to the intent that leaves the
            // WebView.
            if (url.contains("play.google.com/store/apps/details?id=com.instagram.android")) {
                Log.e(logTag, "first_if");

                Intent marketIntent = new Intent("android.intent.action.VIEW");
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
                startActivity(marketIntent);
                Log.e(logTag, "play.google.com/store/apps/details?id=com.instagram.android");
                return true;
            } else if (url.contains("https://m.facebook.com/v2.2/dialog/oauth?channel")) {
                view.loadUrl("https://www.instagram.com/accounts/login/");
                return true;
            } else {
                view.loadUrl(url);
                // The cookie is read right after loadUrl is issued, so it reflects what the store
                // holds for this URL at that moment rather than after the new page finishes.
                String cookie = CookieManager.getInstance().getCookie(url);
                Log.e(logTag, "cookie:" + (cookie == null ? "null" : "[hidden]"));
                // a session cookie is only present once the user has logged in
                boolean hasUserLoggedIn = !TextUtils.isEmpty(cookie) && cookie.contains("sessionid");
                // The full cookie string is saved and the pending load stopped. Utils.putString is
                // then called with the strings true and value. After that this activity finishes
                // and MainActivity starts with a left-slide transition.
                if (hasUserLoggedIn) {
                    StoryFetcher.saveCookie(cookie, LoginWithFB.this);
                    view.stopLoading();
                    Log.e(logTag, "success");
                    Utils.putString(LoginWithFB.this,"true", "value");
                    finish();
                    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only logs; nothing changes on screen, and visibility is still driven by
            // onProgressChanged.
            Log.e(logTag, "onReceivedError");
        }
    }

    public class LoginChromeClient extends WebChromeClient {
        public LoginWithFB activity = null;

        public LoginChromeClient(LoginWithFB activity) {
            this.activity = activity;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Below 100 the page is GONE and the progress bar shows; only at exactly 100 do they
            // swap. Example: progress 80 keeps the page hidden, 100 reveals it, so a partly drawn
            // page is never shown.
            if (newProgress < 100) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.webView.setVisibility(View.GONE);
            } else {
                activity.progressBar.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
            }
        }
    }

}
