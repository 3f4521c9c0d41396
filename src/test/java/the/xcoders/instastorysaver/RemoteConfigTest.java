/*
 * Checks how ad keys and the update notice are read from a database given as a local JSON file.
 * database() writes the JSON to a temporary file and points the firebase.database property at it,
 * and idle() then runs the main looper so posted callbacks land. offline() clears that property
 * and instagram.url after each test, so no later test inherits them. Keys are checked both in
 * AdKeysPrefs under raw upper-case names and through AdKeyManager's getters.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.AdKeyManager;
import the.xcoders.instastorysaver.Activities.StorySaverSplashActivity;

/** Ad keys and the update notice from the Firebase database file. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's stored ad keys, opened in private mode, which is 0.
     */
    SharedPreferences keys = context.getSharedPreferences("AdKeysPrefs", 0);

    void database(String json) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property is set anew on each call, so a later call in the same test, as in the last
        // test, switches the file for the next read.
        System.setProperty("firebase.database", file.getPath());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void offline() {
        System.clearProperty("firebase.database");
        System.clearProperty("instagram.url");
    }

    @Test
    public void splashStoresAdKeysFromDatabase() throws Exception {
        database("{\"admobAdKeys\":{\"bannerKey\":\"B\",\"interstitialKey\":\"I\",\"nativeKey\":\"N\",\"appOpenKey\":\"A\"}}");
        Robolectric.buildActivity(StorySaverSplashActivity.class).setup();
        // The fetched keys reach the preferences only once the main looper has run.
        idle();
        // The camelCase JSON fields are stored under upper-case names, for example bannerKey as
        // BANNERKEY.
        assertEquals("B", keys.getString("BANNERKEY", null));
        assertEquals("I", keys.getString("INTERSTITIALKEY", null));
        assertEquals("N", keys.getString("NATIVEKEY", null));
        assertEquals("A", keys.getString("APPOPENKEY", null));
    }

    @Test
    public void mainShowsOutdatedNoticeAndCancelCloses() throws Exception {
        // versionCode is a JSON number here, while the last test gives it as strings. With status
        // "1", Cancel closes the screen.
        database("{\"videoSplitterAppInfo\":{\"versionCode\":2,\"status\":\"1\"}}");
        // a closed port: the main screen's Instagram requests fail at once
        System.setProperty("instagram.url", "http://127.0.0.1:9");
        // A stored session makes the main screen open as signed in.
        TestSupport.storeSession(context);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Status "1" produces the outdated wording instead of the optional-update one.
        assertEquals("Outdated version please update to latest version!...", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void keyMergeKeepsStoredKeysForEmptyMissingAndUnknown() throws Exception {
        keys.edit().putString("BANNERKEY", "oldB").putString("INTERSTITIALKEY", "oldI")
                .putString("NATIVEKEY", "oldN").putString("APPOPENKEY", "oldA").commit();
        // The merge traced field by field: the filled bannerKey replaces oldB, and the empty
        // interstitialKey keeps oldI. The missing nativeKey keeps oldN, the null appOpenKey keeps
        // oldA, and the unknown otherKey is never stored.
        database("{\"admobAdKeys\":{\"bannerKey\":\"newB\",\"interstitialKey\":\"\",\"appOpenKey\":null,\"otherKey\":\"x\"}}");
        AdKeyManager.fetchAdKeys(context);
        idle();
        assertEquals("newB", AdKeyManager.getBannerKey(context));
        assertEquals("oldI", AdKeyManager.getInterstitialKey(context));
        assertEquals("oldN", AdKeyManager.getNativeKey(context));
        assertEquals("oldA", AdKeyManager.getAppOpenKey(context));
        assertFalse(keys.contains("otherKey"));
    }

    @Test
    public void updateNoticeOnlyForNewerVersionAndStatusOneOnlyCloses() throws Exception {
        // A plain Activity hosts the dialog, so any notice can only come from AdKeyManager.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the app's own version 1: no notice
        database("{\"videoSplitterAppInfo\":{\"versionCode\":\"1\",\"status\":\"1\"}}");
        // Constructing AdKeyManager with an activity starts the version check.
        new AdKeyManager(activity);
        idle();
        // A versionCode of 1 shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // newer, status other than 1: an optional update that Cancel only dismisses
        database("{\"videoSplitterAppInfo\":{\"versionCode\":\" 2 \",\"status\":\"0\"}}");
        // " 2 " with surrounding spaces is still read as version 2.
        new AdKeyManager(activity);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update is available!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // With status "0", Cancel only dismisses the dialog and the activity keeps running.
        assertFalse(activity.isFinishing());
        // The positive button starts a view of the store page URL built from this app's package
        // name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), store.getDataString());
    }
}
