/*
 * Checks, under Robolectric and against the local server that InstagramStandIn runs once for the
 * class, how the main screen's user list and the story grid behave in four cases: offline, empty
 * answers, no stored session, and a user with both a photo and a video story. Each test starts
 * signed in as user 1001 from TestSupport's data. The session lives in two places, the stored
 * strings and StoryFetcher's static userId and sessionId, so a test that needs another user or no
 * session overwrites both.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import the.xcoders.instastorysaver.Utils.Utils;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.StoryFetcher;
import app.story.ui.StoryFragment;
import the.xcoders.instastorysaver.Activities.ImageActivity;
import the.xcoders.instastorysaver.Activities.VideoActivity;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The rules under the lists: offline, empty answers, no session, and how stories are listed. */
@RunWith(RobolectricTestRunner.class)
public class StoryFetcherTest {
    /**
     * The class rule starts the server before the first test and, after the last, stops it and
     * deletes its temporary data folder; its url field gives the media URLs the assertions expect.
     */
    @ClassRule
    public static InstagramStandIn standIn = new InstagramStandIn();
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, because some tests below overwrite the stored user or session and
     * StoryFetcher's static fields.
     */
    @Before
    public void signIn() {
        TestSupport.storeSession(app);
    }

    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    ListView list(MainActivity activity) {
        return activity.findViewById(R.id.recycler_view_user_list);
    }

    // Waits until the screen's list task has answered.
    void waitForList(MainActivity activity) throws Exception {
        // waitFor polls at most 200 times, 50 ms apart (about 10 s), then fails with an
        // AssertionError; a non-null adapter marks an answer, even an empty one.
        TestSupport.waitFor(() -> list(activity).getAdapter() != null);
    }

    StoryFragment stories(MainActivity activity, String userId) {
        // The first argument is a display name; no test here checks it.
        StoryFragment fragment = StoryFragment.newInstance("someone", userId);
        activity.showFragment(fragment);
        return fragment;
    }

    @Test
    public void offlineShowsInternetProblemAndRequestsNothing() throws Exception {
        // Utils.isNetworkAvailable needs a non-null, connected NetworkInfo, so a null active
        // network makes it return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        assertEquals(app.getString(R.string.internet_problem), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        StoryFragment fragment = stories(activity, "1002");
        assertEquals(app.getString(R.string.internet_problem), ShadowToast.getTextOfLatestToast());
        // the header's answer shows background work has run; the lists asked nothing
        TestSupport.waitFor(() -> "me".equals(((TextView) activity.findViewById(R.id.tv_header_subtitle)).getText().toString()));
        // Both lists being empty shows that neither screen requested anything while offline.
        assertTrue(activity.storyFragment.userList.isEmpty());
        assertTrue(fragment.storyUrls.isEmpty());
        // The count includes only toasts since the reset, so the fragment showed exactly one
        // message and no second one such as no_story.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyAnswersShowNoStory() throws Exception {
        // bob_builder follows nobody and has no story
        Utils.putString(app, "1003", "userid");
        // In TestSupport's data user 1003 follows nobody and has no story, so the list gets an
        // adapter with zero rows and the no_story toast.
        StoryFetcher.userId = "1003";
        MainActivity activity = launch();
        waitForList(activity);
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(app.getString(R.string.no_story), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        StoryFragment fragment = stories(activity, "1003");
        // The fragment answers in the background, so the test waits for exactly one toast after
        // the reset before checking its text and the empty grid.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app.getString(R.string.no_story), ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.gridView.getCount());
    }

    @Test
    public void withoutSessionServerRefusesAndListStaysEmpty() throws Exception {
        // as restored from a store without a session
        Utils.putString(app, "", "sessionid");
        // With an empty session the server refuses, fetchFollowingUsers throws IOException, and
        // the screen still gets an empty adapter and the no_story toast.
        StoryFetcher.sessionId = "";
        assertThrows(IOException.class, () -> StoryFetcher.fetchFollowingUsers(app));
        MainActivity activity = launch();
        waitForList(activity);
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(app.getString(R.string.no_story), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosCarryMarkerAndVideosAreListedByThumbnail() throws Exception {
        String media = standIn.url + "/media/";
        // fetchStoryUrls lists one picture URL per story: the photo's URL with a suffix added, and
        // the video's thumbnail; videoUrls maps that thumbnail to the clip, so the grid can open
        // the real video later.
        assertEquals(Arrays.asList(media + "photo.png?storyloser42007loser", media + "thumb.png"), StoryFetcher.fetchStoryUrls("1002", app));
        assertEquals(media + "clip.mp4", StoryFetcher.videoUrls.get(media + "thumb.png"));

        // the grid badges the video and opens each with its own URL
        MainActivity activity = launch();
        StoryFragment fragment = stories(activity, "1002");
        // Waits until both cells are laid out; child 0 is the photo and child 1 the video, in the
        // order fetchStoryUrls returned them.
        TestSupport.waitFor(() -> fragment.gridView.getChildCount() == 2);
        View photo = fragment.gridView.getChildAt(0);
        View video = fragment.gridView.getChildAt(1);
        assertEquals(View.GONE, photo.findViewById(R.id.img_video).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.img_video).getVisibility());
        photo.findViewById(R.id.img_story).performClick();
        Intent image = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        // The photo opens ImageActivity with a URL that ends at "?story", so the rest of the
        // listed suffix is removed before the screen starts.
        assertEquals(media + "photo.png?story", image.getStringExtra("url"));
        video.findViewById(R.id.img_story).performClick();
        Intent clip = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), clip.getComponent().getClassName());
        // The video cell opens VideoActivity with the clip URL from videoUrls, not the thumbnail
        // it shows.
        assertEquals(media + "clip.mp4", clip.getStringExtra("url"));
    }
}
