/*
 * Shares the image shown on the image screen through the system chooser. Like the save listener,
 * every click first counts, stores and shows an interstitial and preloads the next one. With a
 * bitmap, it names a file after the current time in milliseconds, writes the bitmap there as JPEG
 * when no such file exists, and offers it by FileProvider URI as image/jpg. Without a bitmap it
 * shows the wait message.
 */
package app.home.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import the.xcoders.instastorysaver.Utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

import the.xcoders.instastorysaver.Activities.ImageActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class ShareImageListener implements View.OnClickListener {
	public final ImageActivity activity;

	public ShareImageListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        ImageActivity.incrementCounter(activity);
        ImageActivity.showInterstitial(activity);
        Log.i("counter", Integer.toString(activity.adCounter));
        ImageActivity.saveCounter(activity);
        ImageActivity.loadInterstitial(activity);
        boolean compressed = false;
        if (activity.bitmap != null) {
            // A name taken from currentTimeMillis is new on almost every click, so the exists
            // check below is normally false.
            File imageFile = activity.getImageFile(String.valueOf(System.currentTimeMillis()));
            // FileProvider maps the path rather than reading the file, so the URI can be made
            // before the file is written and still be read by the chosen app afterwards.
            Uri uri = FileProvider.getUriForFile(activity,
            		activity.getApplicationContext().getPackageName() + ".provider", imageFile);

            if (!imageFile.exists()) {
                try {
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    try {
                        // JPEG at quality 90. The share below depends on compressed, which is set
                        // only after the stream closes without error.
                        activity.bitmap.compress(Bitmap.CompressFormat.JPEG,
                                90, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        compressed = true;

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        final Intent share = new Intent(Intent.ACTION_SEND);
                        // The image/jpg type together with EXTRA_STREAM lets the chooser list apps
                        // that accept a single image stream.
                        share.setType("image/jpg");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        if (imageFile.exists()) {
                            activity.startActivity(Intent.createChooser(share, "Share"));
                        } else {
                            Utils.showToast(activity, "Error while sharing", Toast.LENGTH_LONG);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The stream is closed and the partly written file removed, so it is not
                        // shared.
                        IOUtils.closeQuietly(outputStream);
                        imageFile.delete();
                        final Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpg");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        if (imageFile.exists()) {
                            activity.startActivity(Intent.createChooser(share, "Share"));
                        } else {
                            Utils.showToast(activity, "Error while sharing", Toast.LENGTH_LONG);
                        }
                    }
                } catch (FileNotFoundException e1) {
                    // Reached when the file cannot be opened for writing. In that case it was
                    // usually not created, so the exists check normally leads to the error toast.
                    e1.printStackTrace();
                    final Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpg");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    if (imageFile.exists()) {
                        activity.startActivity(Intent.createChooser(share, "Share"));
                    } else {
                        Utils.showToast(activity, "Error while sharing", Toast.LENGTH_LONG);
                    }
                }
            } else {
                // A file that already has this name is shared as it stands, without being
                // rewritten.
                final Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                if (imageFile.exists()) {
                    activity.startActivity(Intent.createChooser(share, "Share"));
                } else {
                    Utils.showToast(activity, "Error while sharing", Toast.LENGTH_LONG);
                }
            }
            // compressed is true only after a fresh write finished, so this is the normal share
            // path after writing.
            if (compressed) {
                final Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                if (imageFile.exists()) {
                    activity.startActivity(Intent.createChooser(share, "Share"));
                } else {
                    Utils.showToast(activity, "Error while sharing", Toast.LENGTH_LONG);
                }
            }
        } else {
            Utils.showToast(activity, activity.getString(R.string.wait_loading), Toast.LENGTH_LONG);
        }
    }
}
