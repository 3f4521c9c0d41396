/*
 * Covers the way into the app: the splash screen's permission and session checks, the login
 * screen, the web sign-in client's URL handling, and StoryFetcher.saveCookie. StoryFetcher keeps
 * the session in static fields and AdManager keeps the interstitial statically. So clearStatics()
 * runs before each test, and again after TestSupport.storeSession, so the values checked later
 * must be restored by the screen under test. next() consumes the next started activity and gives
 * its class name, or null if none was started.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdKeyManager;
import app.ads.AdManager;
import app.ads.StoryFetcher;
import the.xcoders.instastorysaver.Utils.Utils;
import the.xcoders.instastorysaver.Activities.LoginActivity;
import the.xcoders.instastorysaver.Activities.LoginWithFB;
import the.xcoders.instastorysaver.Activities.StorySaverSplashActivity;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The splash, the login screen, the web sign-in and StoryFetcher's cookie parsing. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Granting both permissions before the splash is built lets it skip its permission request.
     */
    static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearStatics() {
        // The chained assignment sets all four session fields to null.
        StoryFetcher.cookie = StoryFetcher.userId = StoryFetcher.sessionId = StoryFetcher.csrfToken = null;
        AdManager.googleInterstitial = null;
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call consumes one started intent, so asking twice for the same start returns null
        // the second time.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashWithoutUserOpensLogin() {
        // With permissions granted and no stored session, the splash goes straight to login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity splash = Robolectric.buildActivity(StorySaverSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithSessionRestoresItAndOpensMainAfterSixSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        TestSupport.storeSession(context);
        clearStatics();
        Activity splash = Robolectric.buildActivity(StorySaverSplashActivity.class).setup().get();
        // Idling runs the splash's posted work, which restores the stored session into
        // StoryFetcher.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1001", StoryFetcher.userId);
        assertEquals("abc", StoryFetcher.sessionId);
        // The cookie is rebuilt from the stored user id and session id, in that order.
        assertEquals("ds_user_id=1001; sessionid=abc", StoryFetcher.cookie);
        // unpaid: an interstitial is requested with the stored key
        assertEquals(AdKeyManager.getInterstitialKey(context), AdManager.googleInterstitial.adUnitId);
        // 5.9 seconds of simulated time starts nothing, and 100 more milliseconds reaches six
        // seconds and opens the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashRefusedPermissionToastsAndCloses() {
        Activity splash = Robolectric.buildActivity(StorySaverSplashActivity.class).setup().get();
        // No permissions are granted here, so the splash requests them with request code 1.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // the system's permission screen
        shadowOf(splash).getNextStartedActivity();
        // an empty answer warns and closes
        splash.onRequestPermissionsResult(1, STORAGE, new int[0]);
        // An empty result array gets the longer message and finishes the splash.
        assertEquals("Please allow permission to enjoy this app, try later or restart app", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Two denials get the shorter message, and the splash still finishes without opening any
        // screen.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow permission to enjoy this app", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void loginButtonsOpenWebSignIn() {
        // Both login buttons lead to the same web sign-in screen, and each time the login screen
        // finishes.
        for (int id : new int[]{R.id.txt_login, R.id.txt_login_fb}) {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(id).performClick();
            assertEquals(LoginWithFB.class.getName(), next(login));
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void loginWithStoredValueTrueGoesStraightToMain() {
        TestSupport.storeSession(context);
        clearStatics();
        // The stored value is given first and its key second, so this stores "true" under "value",
        // the flag the web sign-in sets.
        Utils.putString(context, "true", "value");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
        assertEquals("1001", StoryFetcher.userId);
        assertEquals("abc", StoryFetcher.sessionId);
    }

    @Test
    public void webSignInStoresSessionOnceCookieHoldsSessionId() {
        LoginWithFB activity = Robolectric.buildActivity(LoginWithFB.class).setup().get();
        WebView web = activity.webView;
        // handleUrl is called directly on the client, with no real page load.
        LoginWithFB.LoginWebViewClient client = (LoginWithFB.LoginWebViewClient) shadowOf(web).getWebViewClient();
        String url = "https://www.instagram.com/accounts/onetap/";
        CookieManager.getInstance().setCookie(url, "csrftoken=tok");
        // With only a csrftoken cookie, the client loads the URL itself, reports it handled,
        // stores nothing and starts no screen.
        assertTrue(client.handleUrl(web, url));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertNull(next(activity));
        assertEquals("", Utils.getString(context, "userid"));
        CookieManager.getInstance().setCookie(url, "ds_user_id=1001");
        CookieManager.getInstance().setCookie(url, "sessionid=abc");
        // Once the cookie holds both a user id and a session id, the session, the csrf token and
        // "true" under "value" are stored, and main opens.
        assertTrue(client.handleUrl(web, url));
        assertEquals("1001", Utils.getString(context, "userid"));
        assertEquals("abc", Utils.getString(context, "sessionid"));
        assertEquals("tok", Utils.getString(context, "csrf"));
        assertEquals("true", Utils.getString(context, "value"));
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webSignInStoreLinkAndFacebookDialog() {
        LoginWithFB activity = Robolectric.buildActivity(LoginWithFB.class).setup().get();
        WebView web = activity.webView;
        LoginWithFB.LoginWebViewClient client = (LoginWithFB.LoginWebViewClient) shadowOf(web).getWebViewClient();
        assertTrue(client.handleUrl(web, "https://play.google.com/store/apps/details?id=com.instagram.android&hl=en"));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.instagram.android", market.getDataString());
        // The Facebook OAuth dialog is replaced by a load of the Instagram login page, and the
        // screen stays open.
        assertTrue(client.handleUrl(web, "https://m.facebook.com/v2.2/dialog/oauth?channel=x"));
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(web).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveCookieParsesSessionParts() {
        // The parts are split on ";" and trimmed. The first "=" splits name from value, so
        // "csrftoken=t=1 " gives "t=1". "junk", which has no "=", is skipped. The encoded session
        // value is kept as it is, and the whole string is stored under "cooki".
        StoryFetcher.saveCookie("mid=x; csrftoken=t=1 ;junk;ds_user_id=42;  sessionid=s%3Aa", context);
        assertEquals("mid=x; csrftoken=t=1 ;junk;ds_user_id=42;  sessionid=s%3Aa", Utils.getString(context, "cooki"));
        assertEquals("t=1", Utils.getString(context, "csrf"));
        assertEquals("42", Utils.getString(context, "userid"));
        assertEquals("s%3Aa", Utils.getString(context, "sessionid"));
        assertEquals("42", StoryFetcher.userId);
        // parts left out store "" while none was known
        clearStatics();
        // A bare ds_user_id with no "=" and an absent csrftoken both store "", because the statics
        // were cleared first.
        StoryFetcher.saveCookie("sessionid=z; ds_user_id", context);
        assertEquals("", Utils.getString(context, "userid"));
        assertEquals("", Utils.getString(context, "csrf"));
        assertEquals("z", Utils.getString(context, "sessionid"));
    }
}
