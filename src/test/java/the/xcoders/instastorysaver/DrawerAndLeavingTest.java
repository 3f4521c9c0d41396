/*
 * Robolectric tests of the main screen's drawer rows and of its back handling, against
 * InstagramStandIn. Each test stores a session first and launches a fresh MainActivity. Started
 * intents are read one by one from the activity shadow, so each check takes the next intent in
 * launch order.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import the.xcoders.instastorysaver.Utils.Utils;

import java.time.Duration;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.story.ui.HistoryFragment;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The main screen's drawer items and leaving it with back. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndLeavingTest {
    /**
     * Started once for the whole class and shared by its tests.
     */
    @ClassRule
    public static InstagramStandIn standIn = new InstagramStandIn();
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The http store page, expected from the Rate fallback and from the exit dialog.
     */
    String store = "http://play.google.com/store/apps/details?id=" + app.getPackageName();

    @Before
    public void signIn() {
        // Runs before each test, so every launch finds a signed-in session.
        TestSupport.storeSession(app);
    }

    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Opens the drawer and taps the row with this title.
    void tap(MainActivity activity, String title) {
        // The drawer is opened first, and each tap must leave it closed.
        activity.drawerLayout.openDrawer(Gravity.START);
        ViewGroup nav = activity.findViewById(R.id.nav_view);
        for (int n = 0; n < nav.getChildCount(); n++) {
            if (nav.getChildAt(n) instanceof TextView && title.equals(((TextView) nav.getChildAt(n)).getText().toString())) {
                nav.getChildAt(n).performClick();
                assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
                return;
            }
        }
        // Reached only when no TextView row has exactly this title.
        fail("no drawer row " + title);
    }

    Uri viewed(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so calls see intents in the order
        // they were started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    String title(MainActivity activity) {
        return activity.titleView.getText().toString();
    }

    @Test
    public void drawerItems() {
        MainActivity activity = launch();
        tap(activity, "History");
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
        assertEquals("History", title(activity));
        // Search is hidden while History shows and comes back with Stories.
        assertFalse(activity.searchMenuItem.isVisible());
        tap(activity, "Stories");
        assertSame(activity.storyFragment, activity.getFragmentManager().findFragmentById(R.id.container));
        assertEquals("Stories", title(activity));
        assertTrue(activity.searchMenuItem.isVisible());

        tap(activity, "Share app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is only the https store link.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        tap(activity, "More apps");
        assertEquals("http://play.google.com/store/apps/developer?id=SampleDeveloper", viewed(activity).toString());
        tap(activity, "About");
        assertEquals("http://appmaker.example/", viewed(activity).toString());
        tap(activity, "Rate us");
        assertEquals("market://details?id=" + app.getPackageName(), viewed(activity).toString());

        // with no store app on the device, Rate opens the store's web page
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        tap(activity, "Rate us");
        assertEquals(store, viewed(activity).toString());
    }

    @Test
    public void backCountsLaunchesUntilExitDialog() {
        // Each of the first four launches finishes on a single back press.
        for (int press = 1; press <= 4; press++) {
            MainActivity activity = launch();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
        // The fifth launch shows the exit dialog instead of finishing.
        MainActivity activity = launch();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(activity.exitDialog.isShowing());
        // No stays
        activity.exitDialog.findViewById(R.id.tv_no).performClick();
        // Gives the dialog's dismissal 300 ms of main-looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());
        // Rate opens the store page
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.tv_rate).performClick();
        assertEquals(store, viewed(activity).toString());
        // Yes leaves
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.tv_yes).performClick();
        assertTrue(activity.isFinishing());
        // Reads 7 after the five launches and seven back presses above.
        assertEquals(7, app.getSharedPreferences("instastorysaver", 0).getLong("launch_count", 0));

        // "dontshowagain" leaves at once and stops counting
        Utils.putString(app, "true", "dontshowagain");
        activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(activity.exitDialog.isShowing());
        // One more launch and back press leave the count at 7.
        assertEquals(7, app.getSharedPreferences("instastorysaver", 0).getLong("launch_count", 0));
    }

    @Test
    public void backClosesDrawerThenLeavesHistoryForList() {
        MainActivity activity = launch();
        tap(activity, "History");
        activity.drawerLayout.openDrawer(Gravity.START);
        // The first back press only closes the drawer and keeps History on screen.
        activity.onBackPressed();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
        // The second returns to the story list rather than leaving the screen.
        activity.onBackPressed();
        assertSame(activity.storyFragment, activity.getFragmentManager().findFragmentById(R.id.container));
        assertEquals("Stories", title(activity));
        assertTrue(activity.searchMenuItem.isVisible());
        assertFalse(activity.isFinishing());
    }
}
