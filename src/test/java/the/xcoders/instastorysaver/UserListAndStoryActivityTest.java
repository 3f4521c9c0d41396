/*
 * Drives the following list (UserList) and the story screen (StoryActivity) under Robolectric,
 * against a local server that holds TestSupport's data, signed in as user 1001. The first test
 * checks that each followed account becomes a row with its full name and an "@username" hint, and
 * that a tap starts StoryActivity with that account's username and id. The second test checks the
 * grid's video badge, and that the download button queues one DownloadManager request per story,
 * named after the folder and file pattern the app uses.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import the.xcoders.instastorysaver.Activities.StoryActivity;
import the.xcoders.instastorysaver.Activities.UserList;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The following list screen (UserList) and the story screen (StoryActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserListAndStoryActivityTest {
    /**
     * One server serves the whole class; its url field builds the request URIs the download test
     * expects.
     */
    @ClassRule
    public static InstagramStandIn standIn = new InstagramStandIn();

    // lets the screen lay out its new rows, as the next frame does
    static void nextFrame() {
        // waitFor only runs work that is already due; moving the clock 100 ms lets the list or
        // grid create and lay out child views for getChildAt to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void followedAccountsAreRowsAndATapOpensTheirStories() throws Exception {
        TestSupport.storeSession(RuntimeEnvironment.getApplication());
        // visible() attaches the window so rows get laid out; the count of 2 is accounts 1002 and
        // 1003 from the data, in that order.
        UserList activity = Robolectric.buildActivity(UserList.class).setup().visible().get();
        ListView list = activity.findViewById(R.id.recycler_view_user_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        nextFrame();
        View anna = list.getChildAt(0);
        assertEquals("Anna Lee", ((TextView) anna.findViewById(R.id.txtname)).getText().toString());
        // The username is shown as the view's hint, not its text, with an "@" in front.
        assertEquals("@anna_travels", ((TextView) anna.findViewById(R.id.txtusername)).getHint().toString());
        assertEquals("Bob Stone", ((TextView) list.getChildAt(1).findViewById(R.id.txtname)).getText().toString());

        // The second row is bob_builder, so the extras must carry his username and id 1003.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("bob_builder", started.getStringExtra("username"));
        assertEquals("1003", started.getStringExtra("userid"));
    }

    @Test
    public void storyGridAndDownloadButton() throws Exception {
        TestSupport.storeSession(RuntimeEnvironment.getApplication());
        // These are the same two extras that UserList puts in the intent it starts.
        Intent intent = new Intent().putExtra("username", "anna_travels").putExtra("userid", "1002");
        StoryActivity activity = Robolectric.buildActivity(StoryActivity.class, intent).setup().visible().get();
        GridView grid = activity.findViewById(R.id.gridview);
        TestSupport.waitFor(() -> grid.getCount() == 2);
        nextFrame();
        // the photo has no video badge, the video has one
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.img_video).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.img_video).getVisibility());

        // One click queues a request for every story: the photo at its "?story" URL and the video
        // at its clip URL, not its thumbnail.
        activity.findViewById(R.id.fabDownload).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, downloads.getRequestCount());
        String[] expected = {standIn.url + "/media/photo.png?story", standIn.url + "/media/clip.mp4"};
        String[] endings = {".jpg", ".mp4"};
        for (int i = 0; i < 2; i++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(i));
            assertEquals(expected[i], request.getUri().toString());
            String destination = request.getDestination().getPath();
            // Each destination must be Download/FreeDownloader/StorySaver_ followed by exactly 10
            // characters and the type's ending; the dot is escaped so the pattern matches a
            // literal ".".
            assertTrue(destination, destination.matches(".*/Download/FreeDownloader/StorySaver_.{10}" + endings[i].replace(".", "\\.")));
        }
    }
}
