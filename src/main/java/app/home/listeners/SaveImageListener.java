/*
 * Saves the image currently shown on the image screen to a new download file as JPEG and tells the
 * media scanner about it. Each click first advances and persists the ad counter, shows an
 * interstitial and loads the next one, whether or not a save follows. If there is no bitmap, which
 * the image load target sets, only a wait message appears.
 */
package app.home.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import the.xcoders.instastorysaver.Utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

import the.xcoders.instastorysaver.Activities.ImageActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class SaveImageListener implements View.OnClickListener {
	public final ImageActivity activity;

	public SaveImageListener(ImageActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        ImageActivity.incrementCounter(activity);
        activity.adManager.showInterstitial();
        Log.i("counter", Integer.toString(activity.adCounter));
        ImageActivity.saveCounter(activity);
        ImageActivity.loadInterstitial(activity);
        if (activity.bitmap != null) {
            try {
                File imageFile = activity.createDownloadFile();
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                // This content URI is only used for the broadcast on older releases; the scan path
                // uses the absolute file path instead.
                Uri uri = FileProvider.getUriForFile(activity,
                		activity.getApplicationContext().getPackageName() + ".provider", imageFile);
                try {
                    // Quality 90 of 100. Closing the stream before the toast means every byte has
                    // been written by the time Saved appears.
                    activity.bitmap.compress(Bitmap.CompressFormat.JPEG,
                            90, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    Utils.showToast(activity, "Saved", Toast.LENGTH_LONG);
                    // From KitKat on the file is scanned by path so that galleries list it; older
                    // releases get a media-mounted broadcast instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        MediaScannerConnection.scanFile(activity,
                                new String[] {
			                        imageFile.getAbsolutePath()
		                        },
			                null,
			                new MediaScannerConnection.OnScanCompletedListener() {
                        
                        public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                            }
		                });
                    } else {
                        activity.sendBroadcast(new Intent(
			                "android.intent.action.MEDIA_MOUNTED",
			                uri));
                    }
                } catch (IOException e) {
                    // The stream is closed and the partly written file removed, then the failure
                    // is reported below.
                    IOUtils.closeQuietly(outputStream);
                    imageFile.delete();
                    throw e;
                }
            } catch (IOException e) {
                // Any IOException ends here with one error toast, including failure to create or
                // open the file.
                e.printStackTrace();
                Utils.showToast(activity, "Error while saving", Toast.LENGTH_LONG);
            }
        } else {
            Utils.showToast(activity, activity.getString(R.string.wait_loading), Toast.LENGTH_LONG);
        }
    }
}
