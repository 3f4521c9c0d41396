/*
 * Scan-completion callback that discards the scanned path and URI.
 */
package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public void onScanCompleted(String path, Uri uri) {
    }
}
