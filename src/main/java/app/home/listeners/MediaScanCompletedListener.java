package app.home.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import the.xcoders.instastorysaver.Activities.VideoActivity;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * The task argument is not stored, so the listener keeps no state.
     */
    public MediaScanCompletedListener(VideoActivity.DownloadVideoTask downloadVideoTask) {
    }

    @Override
    /**
     * Called to notify that scan of a media file has completed.
     *
     * @param path the path to the file that was scanned
     * @param uri the content URI for the media file
     */
    public void onScanCompleted(String path, Uri uri) {

    }
}
