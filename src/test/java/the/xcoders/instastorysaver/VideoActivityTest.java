/*
 * Tests VideoActivity against the local server. Opening the screen plays the "url" extra. The
 * download button copies the served bytes into Download/FreeDownloader and hands the file to the
 * media scanner. The save button offers an mp4 share chooser. A URL the server does not have ends
 * in the "Download failed" toast.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import the.xcoders.instastorysaver.Activities.VideoActivity;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The story video screen: play, save (share) and download. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @ClassRule
    public static InstagramStandIn standIn = new InstagramStandIn();

    @Test
    public void videoPlaysSavesAndDownloads() throws Exception {
        String url = standIn.url + "/media/clip.mp4";
        Intent intent = new Intent().putExtra("url", url).putExtra("username", "anna_travels");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        // onCreate starts LoadVideoTask only when a network is available, and playback begins in
        // onPostExecute, so the test waits for START instead of checking right after setup.
        TestSupport.waitFor(() -> video.getCurrentVideoState() == ShadowVideoView.START);
        assertEquals(url, video.getVideoURIString());

        activity.findViewById(R.id.video_download).performClick();
        // DownloadVideoTask copies in the background and shows its toast only in onPostExecute, so
        // the wait ends at the first toast, whether "Saved" or "Download failed".
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download/FreeDownloader").listFiles();
        assertEquals(1, saved.length);
        // The name is StorySaver_ followed by the 14 digits of the yyyyMMddHHmmss time and ".mp4".
        assertTrue(saved[0].getName().matches("StorySaver_\\d{14}\\.mp4"));
        // Compares against the file the server serves from its media folder, so copyVideo must
        // have written the exact bytes.
        assertArrayEquals(Files.readAllBytes(new File(standIn.dir.getRoot(), "media/clip.mp4").toPath()), Files.readAllBytes(saved[0].toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        activity.findViewById(R.id.video_save).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is the chooser; the SEND intent it wraps is in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".mp4"));

        // a video the server does not have
        intent.putExtra("url", standIn.url + "/media/gone.mp4");
        // The edited intent opens a second screen; copyVideo fails to read the missing file and
        // returns null, so onPostExecute shows the failure toast.
        Robolectric.buildActivity(VideoActivity.class, intent).setup().get().findViewById(R.id.video_download).performClick();
        TestSupport.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
