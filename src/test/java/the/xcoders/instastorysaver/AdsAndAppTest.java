/*
 * Robolectric tests of the banner container on VideoPlayerActivity and of the crash handler that
 * App installs in onCreate. The banner test changes the check_Purchased preference between two
 * launches of the same screen. The handler test swaps the default handler for a recorder and
 * restores the earlier one afterwards.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import the.xcoders.instastorysaver.CustomActivities.VideoPlayerActivity;
import the.xcoders.instastorysaver.Utils.App;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** Banners unless purchased, and the application's crash handler. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndAppTest {

    static ViewGroup banner() {
        // The screen is given a one-file list before it is built.
        VideoPlayerActivity.videoFiles = Arrays.asList(new File("clip.mp4"));
        return Robolectric.buildActivity(VideoPlayerActivity.class).setup().get().findViewById(R.id.av_banner);
    }

    @Test
    public void bannersUnlessPurchased() {
        // unpaid: the Facebook and the AdMob banner
        assertEquals(2, banner().getChildCount());
        // commit writes at once, so the next launch already reads "Purchased".
        RuntimeEnvironment.getApplication().getSharedPreferences("check_Purchased", 0).edit().putString("Value", "Purchased").commit();
        assertEquals(0, banner().getChildCount());
    }

    @Test
    public void crashHandlerHandsOnToPreviousHandler() {
        // Kept so the finally block can restore it for other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handed = new ArrayList<>();
        // A recording handler plays the part of the handler App finds when it installs its own.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.add(error));
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            app.onCreate();
            assertSame(app.crashHandler, Thread.getDefaultUncaughtExceptionHandler());
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // The crash reached the earlier handler once, unchanged.
            assertEquals(Arrays.asList(crash), handed);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
