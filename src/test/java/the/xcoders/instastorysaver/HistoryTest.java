/*
 * Robolectric tests of the history screen and of FileDeleteTask and HistoryAdapter. setUp makes
 * external storage mounted, creates Download/FreeDownloader, and cuts the network. Each test
 * writes files there with chosen modified times, opens History from the drawer, and checks rows,
 * dialogs and files on disk. The last test gives HistoryAdapter files of made-up lengths to check
 * the size text and play badge.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.FileDeleteTask;
import app.history.adapter.HistoryAdapter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The history and the rules it rests on: FileDeleteTask, the size text and the video badge. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    File dir;

    @Before
    public void setUp() {
        // Mounted storage lets the test create the folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder the history lists, and the same one VideoActivity downloads into.
        dir = new File(Environment.getExternalStorageDirectory(), "Download/FreeDownloader");
        dir.mkdirs();
        // offline, and the header request goes to a closed port: the history needs no server
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes Utils.isNetworkAvailable return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Points StoryFetcher.get at a closed local port, so any request fails on connect.
        System.setProperty("instagram.url", "http://127.0.0.1:1");
    }

    @After
    public void tearDown() {
        // Cleared so later tests use the default host again.
        System.clearProperty("instagram.url");
    }

    // A saved file, modified `age` seconds ago
    File save(String name, byte[] bytes, int age) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        // Example: age 60 sets the time one minute back. The tests rely on this time to order the
        // rows newest first.
        file.setLastModified(System.currentTimeMillis() - age * 1000L);
        return file;
    }

    // Opens the main screen and taps "History" in the drawer; gives the history list
    static ListView openHistory(MainActivity activity) throws Exception {
        String title = activity.getString(R.string.history_title);
        ViewGroup nav = activity.findViewById(R.id.nav_view);
        for (int n = 0; n < nav.getChildCount(); n++) {
            View row = nav.getChildAt(n);
            // Every row with the History title is clicked; the loop does not stop at the first
            // match.
            if (row instanceof TextView && title.contentEquals(((TextView) row).getText())) row.performClick();
        }
        ListView list = activity.findViewById(R.id.lv_history);
        // Lets posted work run for 100 ms, then waits until each item has a row view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.waitFor(() -> list.getChildCount() == list.getCount());
        return list;
    }

    // Taps a button of the latest dialog
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs what the click posted to the main looper, such as the dismiss and the delete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsSharesRepostsAndDeletes() throws Exception {
        // The photo is 60 s old and the video new, so new.mp4 must be the first row.
        File photo = save("old.png", TestSupport.PNG, 60);
        save("new.mp4", "video".getBytes(), 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = openHistory(activity);
        assertEquals(View.VISIBLE, activity.deleteAllButton.getVisibility());
        assertEquals(2, list.getCount());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("new.mp4", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("old.png", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        // The photo's thumbnail appears later, so the test waits for it before going on.
        TestSupport.waitFor(() -> ((ImageView) second.findViewById(R.id.iv_pic)).getDrawable() != null);

        // Share: a chooser over a content URI of the file; Repost: the same for Instagram only
        first.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/new.mp4"));
        second.findViewById(R.id.tv_repost).performClick();
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Repost is limited to the Instagram package.
        assertEquals("com.instagram.android", share.getPackage());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/old.png"));

        // Delete asks first: NO keeps the file, YES deletes it and drops the row
        second.findViewById(R.id.tv_delete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The file survives NO.
        assertTrue(photo.exists());
        second.findViewById(R.id.tv_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        // YES removes the file and its row, leaving only the video.
        assertEquals(1, list.getCount());
        assertEquals("File deleted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAllEmptiesTheHistoryBehindAProgressDialog() throws Exception {
        // Ages 20, 10 and 0 s give three rows.
        File[] files = {save("a.png", TestSupport.PNG, 20), save("b.mp4", "v".getBytes(), 10), save("c.png", TestSupport.PNG, 0)};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = openHistory(activity);
        assertEquals(3, list.getCount());
        activity.deleteAllButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete all files?", shadowOf(confirm).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        // the progress dialog goes away and the list is read again from the emptied folder
        TestSupport.waitFor(() -> list.getCount() == 0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deleting..", shadowOf(progress).getTitle().toString());
        // By then the progress dialog has been dismissed.
        assertFalse(progress.isShowing());
        for (File file : files) assertFalse(file.exists());
    }

    @Test
    public void fileDeleteTaskReportsProgressAndCallsBack() throws Exception {
        File file = save("x.png", TestSupport.PNG, 0);
        String[] result = new String[1];
        // a null entry is skipped but counts: the last update is 2 of 2, 100 %
        FileDeleteTask task = new FileDeleteTask(new ArrayList<>(Arrays.asList(file, null)),
                Robolectric.setupActivity(android.app.Activity.class),
                (success, message) -> result[0] = success + " " + message);
        task.execute();
        TestSupport.waitFor(() -> result[0] != null);
        assertEquals("true Files Deleted Successfully!", result[0]);
        // The null entry counts, so the last message reads 2 of 2.
        assertEquals("Deleted 2/2", shadowOf(task.progressDialog).getMessage().toString());
        assertEquals(100, task.progressDialog.getProgress());
        assertFalse(file.exists());
    }

    // A file that reports the given length
    static File sized(String name, long length) {
        // Overrides length, so sizes need not exist on disk.
        return new File(name) {
            @Override
            public long length() {
                return length;
            }
        };
    }

    @Test
    public void sizeTextAndVideoBadge() {
        Context context = Robolectric.setupActivity(android.app.Activity.class);
        // Lengths 1023 B, 2047 B, 1.5 MiB and 3 GiB.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(sized("a.jpg", 1023), sized("b.mp4", 2047),
                sized("c.png", 1572864), sized("d.txt", 3L << 30)));
        HistoryAdapter adapter = new HistoryAdapter(context, files);
        // Sizes are expected rounded down in steps of 1024: 1023 gives 0 kB, 2047 gives 1 kB and
        // 1572864 gives 1 MB.
        String[] sizes = {"0 kB", "1 kB", "1 MB", "3 GB"};
        // Only the .mp4 row shows the play badge; .jpg, .png and .txt rows hide it.
        int[] badges = {View.GONE, View.VISIBLE, View.GONE, View.GONE};
        for (int n = 0; n < files.size(); n++) {
            View row = adapter.getView(n, null, null);
            // The size is read from the hint, not the text.
            assertEquals(sizes[n], ((TextView) row.findViewById(R.id.tv_size)).getHint().toString());
            assertEquals(badges[n], row.findViewById(R.id.iv_play).getVisibility());
        }
    }
}
