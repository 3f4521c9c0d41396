/*
 * Tests the history viewer (ImageViewerActivity) and VideoPlayerActivity on files written under
 * external storage's Download/FreeDownloader. The first test opens the viewer from a
 * HistoryAdapter row and checks, in turn: the position text, the overlay's tap toggle and timed
 * hide, the play badge, sharing through a content URI, and deletion that updates the adapter and
 * closes the viewer after the last file. The other tests set the activities' static lists and
 * positions directly. They check the back counter against the interstitial, and that the player
 * starts at the chosen file and pauses with its activity.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.history.adapter.HistoryAdapter;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import the.xcoders.instastorysaver.CustomActivities.ImageViewerActivity;
import the.xcoders.instastorysaver.CustomActivities.VideoPlayerActivity;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The history viewer and the video player, and the viewer's first_ad counter. */
@RunWith(RobolectricTestRunner.class)
public class ViewerAndPlayerTest {

    /**
     * Creates the download folder if needed, writes the bytes under the given name and returns the
     * file, so tests can later check that it was deleted.
     */
    static File save(String name, byte[] bytes) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/FreeDownloader");
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), bytes).toFile();
    }

    // A tap on the view: press and release at one point
    static void tap(View view) {
        // Both events share one time and one point (5,5) with no movement, so the view gets a tap,
        // not a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void viewerPagesPlaysSharesDeletesAndCloses() throws Exception {
        byte[] clip = "video bytes".getBytes();
        File video = save("c.mp4", clip), photo = save("a.png", TestSupport.PNG);
        // The order is b.png, c.mp4, a.png, so index 1 is the video.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(save("b.png", TestSupport.PNG), video, photo));
        // Opened the way history does: a tap on the row's picture
        Activity host = Robolectric.setupActivity(Activity.class);
        // The adapter holds the list the viewer later edits; the observer records when the adapter
        // reports a change.
        HistoryAdapter history = new HistoryAdapter(host, files);
        boolean[] refreshed = {false};
        history.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        // Tapping the row-1 picture makes the host start the viewer; passing that intent to
        // buildActivity opens it at index 1 of 3, hence "2/3".
        history.getView(1, null, null).findViewById(R.id.iv_pic).performClick();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("2/3", viewer.positionText.getText().toString());

        // The overlay: a tap hides it, a tap shows it, and 1.5 s hides it
        View overlay = viewer.findViewById(R.id.hidethis), picture = viewer.findViewById(R.id.viewer_image);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        tap(picture);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        tap(picture);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Moving the main looper 1.5 s ahead runs the delayed hide posted when the overlay was
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // The video page's play badge opens the player at this file
        viewer.findViewById(R.id.viewer_play).performClick();
        Intent player = shadowOf(viewer).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The badge hands over the list and index through VideoPlayerActivity's static fields, and
        // the entry at startPosition is c.mp4.
        assertEquals(video, VideoPlayerActivity.videoFiles.get(VideoPlayerActivity.startPosition));

        // Share: a chooser with a content URI that reads back the file
        viewer.findViewById(R.id.img_farword).performClick();
        TestSupport.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose stream is a content URI; reading it through the
        // content resolver must give back the clip's bytes.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = viewer.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(clip, in.readAllBytes());
        }

        // Delete asks, then shows the next file; the history is told
        viewer.findViewById(R.id.img_delete).performClick();
        // HistoryTest.answer presses the dialog's positive button, which confirms the delete.
        HistoryTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(video.exists());
        // Deleting c.mp4 at index 1 moves a.png into index 1 of 2, so the text reads "2/2", the
        // play badge hides for a picture, the adapter counts 2 and its observer has fired.
        assertEquals("2/2", viewer.positionText.getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.viewer_play).getVisibility());
        assertEquals(2, history.getCount());
        assertTrue(refreshed[0]);
        // Deleting the last file closes the viewer
        viewer.findViewById(R.id.img_delete).performClick();
        HistoryTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        // Deleting the only file left leaves nothing to show, so the viewer finishes.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backCountsTowardTheInterstitial() throws Exception {
        // Setting the static list and position lets the viewer build without an intent.
        ImageViewerActivity.imageFiles = new ArrayList<>(Arrays.asList(save("a.png", TestSupport.PNG)));
        ImageViewerActivity.currentPosition = 0;
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class).setup().get();
        assertEquals("1/1", viewer.positionText.getText().toString());
        // The back button counts twice (its click and the back it calls) and closes
        viewer.findViewById(R.id.img_back).performClick();
        assertTrue(viewer.isFinishing());
        // The back button counts twice, once for its click and once for the onBackPressed it
        // calls, so the counter reads 2.
        assertEquals(2, viewer.getAdCounter());
        viewer.onBackPressed();
        viewer.onBackPressed();
        assertEquals(4, viewer.getAdCounter());
        // At a count of 4 no interstitial has been asked for yet, so its listener is still null.
        assertNull(viewer.interstitialAd.listener);
        // At 4 the interstitial is asked for and the count starts again
        viewer.onBackPressed();
        assertNotNull(viewer.interstitialAd.listener);
        // The fifth back press finds the count at 4, asks for the ad and stores 1 under "Value" in
        // the "first_ad" preferences as the new count.
        assertEquals(1, viewer.getSharedPreferences("first_ad", Context.MODE_PRIVATE).getInt("Value", -1));
    }

    @Test
    public void playerPlaysFromTheChosenVideoAndPausesWhenLeft() throws Exception {
        File second = save("b.mp4", "two".getBytes());
        VideoPlayerActivity.videoFiles = new ArrayList<>(Arrays.asList(save("a.mp4", "one".getBytes()), second));
        VideoPlayerActivity.startPosition = 1;
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        // videoPlayer.video is the player's VideoView; its Robolectric shadow reports the URI and
        // playback state.
        ShadowVideoView video = shadowOf(controller.get().videoPlayer.video);
        // startPosition 1 selects b.mp4, which is played through its file URI.
        assertEquals(Uri.fromFile(second).toString(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Pausing the activity must pause the video as well.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }
}
