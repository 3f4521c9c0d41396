/*
 * Drives ImageActivity under Robolectric against a local HTTP server that the class rule starts
 * once and points the app at. Each test opens the screen through open(), which passes the media
 * URL and username as intent extras. It then taps the bottom bar's buttons and checks the files,
 * toasts, started intents and stored counter they leave behind. chosen() consumes one started
 * activity per call, so it has to be called once for each share or repost, in the order they were
 * tapped.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import the.xcoders.instastorysaver.Activities.ImageActivity;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The story photo screen, and its every-third-action interstitial counter. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    /**
     * One server process serves every test in this class, and its url field is what the tests
     * build media addresses from.
     */
    @ClassRule
    public static InstagramStandIn standIn = new InstagramStandIn();

    // The photo screen as StoryListAdapter starts it.
    static ImageActivity open(String url, String username) {
        Intent intent = new Intent().putExtra("url", url).putExtra("username", username);
        // setup() runs create, start and resume, so the image request has begun when this returns.
        // The picture itself arrives later, which is why callers wait on the drawable.
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    @Test
    public void photoShowsAndSavesSharesRepostsAndGoesBack() throws Exception {
        // Without a mounted state the external Download folder is not usable. Only the folder's
        // parent is made, so the download tap has to create FreeDownloader itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a device has the Download folder
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/FreeDownloader");
        folder.getParentFile().mkdirs();
        ImageActivity activity = open(standIn.url + "/media/photo.png?story", "anna_travels");
        // Until the photo is drawn, the action buttons only show the wait toast, as the last test
        // shows. So this wait has to come before any tap.
        TestSupport.waitFor(() -> activity.fullImageView.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar_image).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_tab_menu).getVisibility());

        activity.findViewById(R.id.rl_download).performClick();
        File[] saved = folder.listFiles();
        // Exactly one file must appear, so any second save earlier in this test would break the
        // count.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("StorySaver_\\d{14}\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // The URL names a PNG, but the saved file has to begin with the JPEG start-of-image bytes,
        // which matches its .jpg name.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_share).performClick();
        // Sharing goes through a chooser that wraps an ACTION_SEND. The stream it carries must be
        // a content URI rather than a file path.
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpg", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://"));

        activity.findViewById(R.id.rl_repost).performClick();
        // Repost also uses a chooser, but its inner intent is limited to the Instagram app's
        // package.
        assertEquals("com.instagram.android", chosen(activity).getPackage());

        // a cache folder that can't be made: the share fails with a message and no chooser
        activity.cacheDir = new File(activity.getCacheDir(), "gone/.data");
        activity.findViewById(R.id.rl_share).performClick();
        assertEquals("Error while sharing", ShadowToast.getTextOfLatestToast());
        // The failed share started nothing, not even a chooser. The two earlier choosers were
        // already consumed by chosen(), so null here really means none.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Pops the next started activity, checks that it is a chooser and returns the intent it
     * offers. If nothing was started, it throws a NullPointerException.
     */
    static Intent chosen(ImageActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void demoUserHasNoActions() {
        ImageActivity activity = open(standIn.url + "/media/photo.png?story", "demo_user");
        // For demo_user the menu bar is hidden as soon as setup ends, without waiting for the
        // image.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_tab_menu).getVisibility());
    }

    @Test
    public void everyActionCountsAndTheCountOutlivesTheScreen() {
        // the photo never loads, and ads never load
        ImageActivity activity = open(standIn.url + "/media/missing.png", "anna_travels");
        // Four taps over three different buttons, with download used twice, show that every action
        // feeds one shared counter.
        int[] actions = {R.id.rl_download, R.id.rl_share, R.id.rl_repost, R.id.rl_download};
        for (int i = 0; i < actions.length; i++) {
            activity.findViewById(actions[i]).performClick();
            assertEquals(activity.getString(R.string.wait_loading), ShadowToast.getTextOfLatestToast());
            // The default of -1 tells a missing key apart from zero. After the i-th tap the stored
            // count must read i+1, from 1 through 4, so the count is written on each tap.
            assertEquals(i + 1, activity.getSharedPreferences("myCounterValue", 0).getInt("counterValue", -1));
        }
        // with no ad loaded, the count passes 3 without a reset, and a new screen resumes it
        ImageActivity next = open(standIn.url + "/media/missing.png", "anna_travels");
        next.findViewById(R.id.rl_share).performClick();
        // The new screen starts from the stored 4, and its first tap makes it 5.
        assertEquals(5, next.adCounter);
    }
}
