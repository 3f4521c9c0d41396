/*
 * Plays a list of video files in a BetterVideoPlayer, starting at the given index, with a banner
 * ad above. videoFiles and startPosition are static and must be set before the activity is
 * created, because onCreate passes them to the player at once.
 */
package the.xcoders.instastorysaver.CustomActivities;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import app.ads.AdManager;

import java.io.File;
import java.util.List;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class VideoPlayerActivity extends AppCompatActivity {

    public BetterVideoPlayer videoPlayer;
    public static List<File> videoFiles;
    public static int startPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        AdManager adManager = new AdManager();
        adManager.loadBannerAd(this);

        videoPlayer = findViewById(R.id.player);

        videoPlayer.setVideosList(videoFiles);
        videoPlayer.setVideosPosition(startPosition);
        Window window = getWindow();
        // Turns on swiping in the player and gives it this activity's window.
        videoPlayer.mSwipeEnabled = true;
        videoPlayer.mWindow = window;


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        videoPlayer.pause();
    }
}
