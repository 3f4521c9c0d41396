/*
 * Shows one image full screen from the "url" extra, loaded by Glide into an ImageLoadTarget, with
 * pinch zoom and back, save, share and repost buttons wired to listeners that receive this
 * activity. onCreate sets the fields that those listeners and the static helpers read, so they
 * work only after it has run. These include cacheDir for getImageFile and interstitialAd for
 * loadInterstitial and showInterstitial. They also include adCounter, which is restored from the
 * "myCounterValue" preferences and written back by saveCounter. The interstitial shows only once
 * adCounter reaches 3, and the counter then restarts at 0.
 */
package the.xcoders.instastorysaver.Activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.AdKeyManager;
import app.ads.AdManager;
import app.home.BaseActivity;
import app.home.listeners.BackClickListener;
import app.home.listeners.ImageLoadTarget;
import app.home.listeners.SaveImageListener;
import app.home.listeners.ShareImageListener;
import app.home.listeners.ShareToInstagramListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class ImageActivity extends BaseActivity {
    /**
     * Progress toward the interstitial threshold of 3 checked in showInterstitial; it is kept
     * across launches under the "counterValue" key.
     */
    public int adCounter = 0;
    public RelativeLayout downloadLayout;
    public RelativeLayout repostLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout tabMenuLayout;
    public Bitmap bitmap;
    public File cacheDir;
    public ImageView fullImageView;
    public AdManager adManager;
    public String imageUrl;
    public InterstitialAd interstitialAd;
    public String username;
    public ProgressBar progressBar;
    public SharedPreferences counterPrefs;
    public SharedPreferences counterPrefsReader;

    /**
     * Writes adCounter to the same preferences file and key that onCreate reads, so the count
     * survives closing the screen.
     */
    public static void saveCounter(ImageActivity activity) {
        activity.counterPrefs = activity.getSharedPreferences("myCounterValue", MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.counterPrefs.edit();
        editor.putInt("counterValue", activity.adCounter);
        editor.apply();
    }

    /**
     * Requests a fresh ad into the existing interstitialAd, which onCreate creates, so this must
     * not run before onCreate.
     */
    public static void loadInterstitial(ImageActivity activity) {
        if (activity == null) {
            throw new NullPointerException();
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        activity.interstitialAd.loadAd(adRequest);
    }

    public static void showInterstitial(ImageActivity activity) {
        // Both conditions are needed. With adCounter at 3 but no loaded ad, nothing shows and the
        // counter keeps its value, so the ad appears on the first call after it has loaded.
        if (activity.interstitialAd.isLoaded() && activity.adCounter >= 3) {
            activity.adCounter = 0;
            activity.interstitialAd.show();
        }
    }

    public static int incrementCounter(ImageActivity activity) {
        // Post-increment returns the value before adding one, so a counter of 2 returns 2 and
        // leaves 3.
        return activity.adCounter++;
    }

    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
        try {
            // Plays the slide-right transition after the back dispatch; a failure here only prints
            // its trace.
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);
        imageUrl = getIntent().getStringExtra("url");
        username = getIntent().getStringExtra("username");
        adManager = new AdManager();
        adManager.loadGoogleInterstitial(this);
        fullImageView = (ImageView) findViewById(R.id.full_image);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_image);
        downloadLayout = (RelativeLayout) findViewById(R.id.rl_download);
        repostLayout = (RelativeLayout) findViewById(R.id.rl_repost);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        tabMenuLayout = (RelativeLayout) findViewById(R.id.rl_tab_menu);
        if (username.equals("demo_user")) {
            tabMenuLayout.setVisibility(View.GONE);
        }
        // Glide delivers the downloaded image to ImageLoadTarget, which gets this activity to
        // display it in.
        com.bumptech.glide.Glide.getRetriever(this).get(this).load(imageUrl).into(new ImageLoadTarget(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdKeyManager.getInterstitialKey(this));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        interstitialAd.loadAd(adRequest);
        counterPrefsReader = getSharedPreferences("myCounterValue", MODE_PRIVATE);
        // Restores the saved count so that progress toward the threshold carries over between
        // openings; a first run starts at 0.
        adCounter = counterPrefsReader.getInt("counterValue", 0);
        fullImageView.setOnTouchListener(new com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler(this));
        findViewById(R.id.rl_back).setOnClickListener(new BackClickListener(this));
        downloadLayout.setOnClickListener(new SaveImageListener(this));
        shareLayout.setOnClickListener(new ShareImageListener(this));
        repostLayout.setOnClickListener(new ShareToInstagramListener(this));
        // The folder is ".data" under the external cache when the storage state is "mounted",
        // otherwise under the internal cache. Only the path is built here, and getImageFile
        // creates the folder.
        cacheDir = Environment.getExternalStorageState().equals("mounted") ? new File(getExternalCacheDir() + "/.data") : new File(getCacheDir() + "/.data");
    }

    public File getImageFile(String filename) {
        try {
            // Creates the folder lazily on the first request.
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            // For filename "abc" the result is the .data folder plus "/abc.jpg"; only a path is
            // returned and no file is created.
            return new File(cacheDir.getAbsolutePath() + "/" + filename + ".jpg");
        } catch (Exception ex) {
            Log.e("imgactivity", "Exception" + ex);
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public File createDownloadFile() throws IOException {
        File file;
        // The name is "StorySaver_" plus a 14-digit year-to-second stamp, so two calls within the
        // same second produce the same name.
        String fileName = "StorySaver_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        File directory;
        // With external storage mounted, the target is Download/FreeDownloader on the shared
        // storage root and the empty file is created here. Otherwise a path under app-internal
        // files is returned without creating the file.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            directory = new File(Environment.getExternalStorageDirectory() + "/Download/FreeDownloader/");
            File downloadFile = new File(directory.getAbsolutePath() + "/" + fileName);
            if (!directory.exists()) {
                directory.mkdir();
            }
            // An existing file of the same name is kept, not replaced, and returned as is.
            if (!downloadFile.exists()) {
                downloadFile.createNewFile();
            }
            file = downloadFile;
        } else {
            directory = new File(
                    getFilesDir(), getString(R.string.app_name) + "/Download/FreeDownloader/");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            file = new File(directory.getAbsolutePath() + "/" + fileName);
        }
        return file;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with id R.id.home is handled, by running onBackPressed with its
        // transition; anything else goes to the superclass.
        if (item.getItemId() != R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;

    }
}
