package the.xcoders.instastorysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import the.xcoders.instastorysaver.Activities.StorySaverSplashActivity;

/**
 * The README's start: does the host's part and no more. It runs the Instagram stand-in with its
 * sample data, launches the app's launcher with storage permission granted, follows each screen
 * the app starts, and prints each screen's name beside a PNG of it in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        InstagramStandIn standIn = InstagramStandIn.start(new File("stubs/instagram/sample.json"));
        try {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            Class<? extends Activity> next = StorySaverSplashActivity.class;
            Intent intent = null;
            for (int screen = 1; next != null && screen <= 5; screen++) {
                Activity activity = Robolectric.buildActivity(next, intent).setup().get();
                // let posted work and network answers arrive
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    Thread.sleep(100);
                }
                System.out.println("Screen " + screen + ": " + activity.getClass().getName());
                save(activity, new File("target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png"));
                intent = shadowOf(activity).getNextStartedActivity();
                next = intent == null ? null : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        } finally {
            standIn.stop();
        }
    }

    public static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  " + file.getPath());
    }
}
