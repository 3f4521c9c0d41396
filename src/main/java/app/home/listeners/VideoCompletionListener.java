/*
 * Loops playback: when the media player reports completion, the same video view is started again.
 */
package app.home.listeners;

import android.media.MediaPlayer;
import android.widget.VideoView;

import the.xcoders.instastorysaver.Activities.VideoActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoActivity activity;
    public final VideoView videoView;

    public VideoCompletionListener(VideoActivity activity, VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // start is called on the stored view rather than on the player passed in, so the view
        // keeps control of playback.
        videoView.start();
    }
}
