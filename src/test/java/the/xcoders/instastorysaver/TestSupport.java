package the.xcoders.instastorysaver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import the.xcoders.instastorysaver.Utils.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Test data for the Instagram stand-in, a stored session, and waiting on background work. */
public class TestSupport {
    // a 1x1 PNG picture
    public static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    /**
     * Writes a data file: "me" (1001) follows anna_travels (1002: a photo and a video story) and
     * bob_builder (1003: no story).
     */
    public static File writeData(File dir) throws Exception {
        File media = new File(dir, "media");
        media.mkdirs();
        for (String name : new String[]{"me.png", "anna.png", "bob.png", "photo.png", "thumb.png"}) {
            Files.write(new File(media, name).toPath(), PNG);
        }
        Files.write(new File(media, "clip.mp4").toPath(), "not really a video".getBytes(StandardCharsets.UTF_8));
        File data = new File(dir, "data.json");
        Files.write(data.toPath(), ("{\"users\":["
                + "{\"id\":\"1001\",\"username\":\"me\",\"full_name\":\"Me Myself\",\"picture\":\"me.png\",\"following\":[\"1002\",\"1003\"],\"stories\":[]},"
                + "{\"id\":\"1002\",\"username\":\"anna_travels\",\"full_name\":\"Anna Lee\",\"picture\":\"anna.png\",\"following\":[],"
                + "\"stories\":[{\"type\":\"photo\",\"file\":\"photo.png\"},{\"type\":\"video\",\"file\":\"clip.mp4\",\"thumbnail\":\"thumb.png\"}]},"
                + "{\"id\":\"1003\",\"username\":\"bob_builder\",\"full_name\":\"Bob Stone\",\"picture\":\"bob.png\",\"following\":[],\"stories\":[]}"
                + "]}").getBytes(StandardCharsets.UTF_8));
        return data;
    }

    /** Stores the session of user 1001 as the web sign-in does. */
    public static void storeSession(Context context) {
        Utils.putString(context, "1001", "userid");
        Utils.putString(context, "abc", "sessionid");
        Utils.putString(context, "ds_user_id=1001; sessionid=abc", "cooki");
        app.ads.StoryFetcher.userId = "1001";
        app.ads.StoryFetcher.sessionId = "abc";
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in time");
    }
}
