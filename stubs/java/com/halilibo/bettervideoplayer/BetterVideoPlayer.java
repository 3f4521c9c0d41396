// Stand-in for BetterVideoPlayer (com.halilibo.bettervideoplayer): a FrameLayout holding a framework
// VideoView that plays a list of files from a chosen one, going on to the next when one ends.
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;
import java.util.List;

public class BetterVideoPlayer extends FrameLayout {
    public VideoView video;
    public List<File> videos;
    public int position;
    // Set by the caller with its Window (the player's fullscreen settings); playback does not read them
    public boolean mSwipeEnabled;
    public Window mWindow;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        video.setOnCompletionListener(player -> {
            if (position + 1 < videos.size()) setVideosPosition(position + 1);
        });
    }

    public void setVideosList(List<File> list) {
        videos = list;
    }

    // Starts the file at this index
    public void setVideosPosition(int index) {
        position = index;
        video.setVideoURI(Uri.fromFile(videos.get(index)));
        video.start();
    }

    // Pauses playback
    public void pause() {
        video.pause();
    }
}
