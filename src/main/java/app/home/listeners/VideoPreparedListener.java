/*
 * Hides the video screen's progress bar once the media player has prepared the video and playback
 * can begin.
 */
package app.home.listeners;

import android.media.MediaPlayer;
import android.view.View;

import the.xcoders.instastorysaver.Activities.VideoActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final VideoActivity activity;
    public VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

	@Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
