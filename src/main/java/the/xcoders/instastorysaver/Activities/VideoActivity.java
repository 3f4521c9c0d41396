package the.xcoders.instastorysaver.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import the.xcoders.instastorysaver.Utils.Utils;

import app.ads.AdManager;
import app.home.BaseActivity;
import app.home.listeners.MediaScanCompletedListener;
import app.home.listeners.VideoBackClickListener;
import app.home.listeners.VideoCompletionListener;
import app.home.listeners.VideoDownloadClickListener;
import app.home.listeners.VideoLoadClickListener;
import app.home.listeners.VideoPreparedListener;
import app.home.listeners.VideoSaveClickListener;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/**
 * Plays one story video from its "url" extra, and saves it for sharing or downloads it.
 */
public class VideoActivity extends BaseActivity {
    public VideoView videoView;
    public ProgressBar progressBar;
    public AdManager adManager;
    public String videoUrl;
    public String username;
    public File cacheDir;

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        videoUrl = getIntent().getStringExtra("url");
        username = getIntent().getStringExtra("username");
        adManager = new AdManager();
        adManager.loadGoogleInterstitial(this);
        adManager.loadBannerAd(this);
        videoView = (VideoView) findViewById(R.id.video_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_video);
        findViewById(R.id.video_back).setOnClickListener(new VideoBackClickListener(this));
        findViewById(R.id.video_load).setOnClickListener(new VideoLoadClickListener(this));
        findViewById(R.id.video_save).setOnClickListener(new VideoSaveClickListener(this));
        findViewById(R.id.video_download).setOnClickListener(new VideoDownloadClickListener(this));
        // The same ".data" cache folder ImageActivity shares photos from.
        cacheDir = new File("mounted".equals(Environment.getExternalStorageState()) ? getExternalCacheDir() : getCacheDir(), ".data");
        // The video starts playing on opening, as the photo screen loads its photo.
        if (Utils.isNetworkAvailable(this)) {
            new LoadVideoTask(null).execute();
        }
    }

    // Copies the video at videoUrl into the file; null when the copy fails.
    public File copyVideo(File file) {
        try (InputStream in = new URL(videoUrl).openStream()) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plays videoUrl in the VideoView; the progress bar shows until it is prepared, and it loops.
     * The constructor argument is unused (the listeners pass null).
     */
    public class LoadVideoTask extends AsyncTask<Void, Void, Void> {
        public LoadVideoTask(Object unused) {
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            videoView.setOnPreparedListener(new VideoPreparedListener(VideoActivity.this));
            videoView.setOnCompletionListener(new VideoCompletionListener(VideoActivity.this, videoView));
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();
        }
    }

    /**
     * Keeps a copy in the cache's ".data" folder and offers it in a share chooser, as
     * ShareImageListener does for a photo. The constructor argument is unused.
     */
    public class SaveVideoTask extends AsyncTask<Void, Void, File> {
        public SaveVideoTask(Object unused) {
        }

        @Override
        public File doInBackground(Void... params) {
            return copyVideo(new File(cacheDir, System.currentTimeMillis() + ".mp4"));
        }

        @Override
        public void onPostExecute(File file) {
            if (file == null) {
                Utils.showToast(VideoActivity.this, "Error while sharing", Toast.LENGTH_LONG);
                return;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoActivity.this, getPackageName() + ".provider", file));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share"));
        }
    }

    /**
     * Writes the video to Download/FreeDownloader/StorySaver_<time>.mp4 (named as
     * ImageActivity.createDownloadFile names a photo) and has the media scanner scan it.
     * The constructor argument is unused.
     */
    public class DownloadVideoTask extends AsyncTask<Void, Void, File> {
        public DownloadVideoTask(Object unused) {
        }

        @Override
        public File doInBackground(Void... params) {
            String name = "StorySaver_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
            return copyVideo(new File(Environment.getExternalStorageDirectory() + "/Download/FreeDownloader/" + name));
        }

        @Override
        public void onPostExecute(File file) {
            if (file == null) {
                Utils.showToast(VideoActivity.this, "Download failed", Toast.LENGTH_LONG);
                return;
            }
            MediaScannerConnection.scanFile(VideoActivity.this, new String[] {file.getAbsolutePath()}, null, new MediaScanCompletedListener(this));
            Utils.showToast(VideoActivity.this, "Saved", Toast.LENGTH_LONG);
        }
    }
}
