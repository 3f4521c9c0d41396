/*
 * Exercises MainActivity with a stored session against the local Instagram server, which lists two
 * followed accounts, Anna Lee and Bob Stone. The @Before step stores the session, starts the
 * activity and waits for a fully drawn two-row list. Helpers read the list, the texts of a row and
 * whatever fragment is in the container. open() taps a row and waits for that StoryFragment's
 * progress bar to hide. Network answers and image decoding arrive asynchronously, so most checks
 * poll with TestSupport.waitFor instead of asserting at once.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.UserFilter;
import app.ads.UserListAdapter;
import app.story.ui.StoryFragment;
import app.story.ui.UserStoriesFragment;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The main screen with a stored session: header, followed accounts, search, stories, download all. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The server is started once for the class and shared by every test.
     */
    @ClassRule
    public static InstagramStandIn standIn = new InstagramStandIn();
    MainActivity activity;

    @Before
    public void open() throws Exception {
        // The session is stored before the activity is built, so the screen starts signed in.
        TestSupport.storeSession(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter count can reach 2 before the ListView has laid out its rows. Tests call
        // getChildAt, so this also waits for two child views.
        TestSupport.waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2 && list().getChildCount() == 2);
    }

    ListView list() {
        return activity.findViewById(R.id.recycler_view_user_list);
    }

    TextView text(View parent, int id) {
        return parent.findViewById(id);
    }

    String shownText(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    StoryFragment shown() {
        // Returns whatever sits in the container of the platform FragmentManager. The cast throws
        // ClassCastException while the user list fragment is shown instead of a StoryFragment.
        return (StoryFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    // Taps a row and waits for that account's stories to load.
    StoryFragment open(int row) throws Exception {
        list().getChildAt(row).performClick();
        // The fragment is read right after the click, so the tap has to swap in the StoryFragment
        // synchronously.
        StoryFragment fragment = shown();
        // A hidden progress bar marks the end of loading, and that includes an account with no
        // stories.
        TestSupport.waitFor(() -> fragment.progressBar.getVisibility() == View.GONE);
        return fragment;
    }

    @Test
    public void headerShowsSignedInUser() throws Exception {
        TestSupport.waitFor(() -> shownText(R.id.tv_header_title).equals("Me Myself"));
        assertEquals("me", shownText(R.id.tv_header_subtitle));
        // the loaded picture replaces the placeholder shape
        ImageView picture = activity.findViewById(R.id.iv_user_dp);
        // A BitmapDrawable tells the loaded picture apart from the placeholder drawable.
        TestSupport.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void rowsShowFollowedAccountsAndAvatarZooms() throws Exception {
        View anna = list().getChildAt(0);
        assertEquals("Anna Lee", text(anna, R.id.txtname).getText().toString());
        // The username is shown as the view's hint, prefixed with @, and not as its text.
        assertEquals("@anna_travels", text(anna, R.id.txtusername).getHint().toString());
        assertEquals("Bob Stone", text(list().getChildAt(1), R.id.txtname).getText().toString());
        assertEquals("@bob_builder", text(list().getChildAt(1), R.id.txtusername).getHint().toString());

        View overlay = activity.findViewById(R.id.activity_main);
        ImageView zoomed = activity.findViewById(R.id.img_user_profile);
        UserStoriesFragment fragment = activity.storyFragment;
        // the zoom waits for the avatar's bitmap
        TestSupport.waitFor(() -> fragment.adapter.filteredUsers.get(0).bitmap != null);
        // The avatar inside the row opens the zoom overlay; tapping the row itself opens stories
        // instead.
        anna.findViewById(R.id.img_user).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(zoomed.getDrawable());
        assertEquals("anna_travels", shownText(R.id.txt_username));
        // Half a second of simulated time lets the overlay's delayed work run before it is tapped.
        // The second wait does the same before the hidden state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        overlay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void searchNarrowsRowsByNameOrUsernameInAnyCase() throws Exception {
        SearchView search = (SearchView) activity.searchMenuItem.getActionView();
        // The lower-case query "anna" matches the name "Anna Lee".
        search.setQuery("anna", false);
        TestSupport.waitFor(() -> list().getAdapter().getCount() == 1 && list().getChildCount() == 1);
        assertEquals("Anna Lee", text(list().getChildAt(0), R.id.txtname).getText().toString());
        // the full name, upper case
        search.setQuery("STONE", false);
        TestSupport.waitFor(() -> list().getAdapter().getCount() == 1 && list().getChildCount() == 1);
        assertEquals("Bob Stone", text(list().getChildAt(0), R.id.txtname).getText().toString());
        // the username only
        search.setQuery("_travels", false);
        // The previous query already left one row, so waiting on the count alone would pass at
        // once. The wait also checks which name the row shows.
        TestSupport.waitFor(() -> list().getChildCount() == 1 && text(list().getChildAt(0), R.id.txtname).getText().toString().equals("Anna Lee"));
        search.setQuery("", false);
        // An empty query brings back both rows.
        TestSupport.waitFor(() -> list().getChildCount() == 2);
        // the filter's worker leaves the shown rows alone until its results are published
        UserListAdapter adapter = activity.storyFragment.adapter;
        ((UserFilter) adapter.getFilter()).performFiltering("anna");
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void rowOpensItsStoriesSpinnerSwitchesAndBackReturns() throws Exception {
        // rounds at a person's pace; after each back the list's view is made anew
        for (int round = 0; round < 4; round++) {
            // storyFragment is read again in every round, so each wait looks at the list fragment
            // that is in place after the previous back.
            UserStoriesFragment users = activity.storyFragment;
            // Waiting for both avatar bitmaps makes sure the rows are fully bound before a row is
            // tapped.
            TestSupport.waitFor(() -> list().getChildCount() == 2 && users.adapter.filteredUsers.size() == 2
                    && users.adapter.filteredUsers.get(0).bitmap != null && users.adapter.filteredUsers.get(1).bitmap != null);
            StoryFragment bob = open(1);
            // Bob's account has id 1003 and no stories, so the no_story toast appears.
            assertEquals("1003", bob.userId);
            assertEquals(activity.getString(R.string.no_story), ShadowToast.getTextOfLatestToast());
            // the spinner, now shown, keeps the tapped account
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertSame(bob, shown());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_spn).getVisibility());
            assertEquals("Bob Stone", shownText(R.id.tv_spn_user_name));

            ((Spinner) activity.findViewById(R.id.spn_drop_down)).setSelection(0);
            // Selecting position 0, Anna, replaces the fragment. The wait needs a different
            // fragment whose grid holds Anna's two stories.
            TestSupport.waitFor(() -> shown() != bob && shown().gridView.getCount() == 2);
            assertEquals("1002", shown().userId);
            assertEquals("Anna Lee", shownText(R.id.tv_spn_user_name));

            // Back pops the story view and returns to the list fragment without finishing the
            // activity.
            activity.onBackPressed();
            assertSame(activity.storyFragment, activity.getFragmentManager().findFragmentById(R.id.container));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void downloadAllQueuesEachPhotoAndVideo() throws Exception {
        // Download destinations on external storage need a mounted state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StoryFragment fragment = open(0);
        fragment.downloadButton.performClick();
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Anna's two stories give two queued requests, one photo and one video.
        assertEquals(2, manager.getRequestCount());
        List<String> sources = new ArrayList<>();
        List<String> targets = new ArrayList<>();
        // Request ids are not assumed to run from 0 without gaps, so ids are scanned until two
        // requests are found. The count asserted above guarantees that the loop ends.
        for (long id = 0; sources.size() < 2; id++) {
            if (manager.getRequest(id) != null) {
                sources.add(shadowOf(manager.getRequest(id)).getUri().toString());
                targets.add(shadowOf(manager.getRequest(id)).getDestination().getPath());
            }
        }
        // the photo's marker is stripped; the video is its own URL, not the thumbnail
        assertEquals(Arrays.asList(standIn.url + "/media/photo.png?story", standIn.url + "/media/clip.mp4"), sources);
        // These names carry 10 characters after the prefix, and each extension follows the media
        // type.
        assertTrue(targets.get(0), targets.get(0).matches(".*/Download/FreeDownloader/StorySaver_.{10}\\.jpg"));
        assertTrue(targets.get(1), targets.get(1).matches(".*/Download/FreeDownloader/StorySaver_.{10}\\.mp4"));
    }
}
