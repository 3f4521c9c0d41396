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

public class ShareToInstagramListener implements View.OnClickListener {
	public final ImageActivity activity;

	public ShareToInstagramListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        ImageActivity.incrementCounter(activity);
        ImageActivity.showInterstitial(activity);
        Log.i("counter", Integer.toString(activity.adCounter));
        ImageActivity.saveCounter(activity);
        ImageActivity.loadInterstitial(activity);
        if (activity.bitmap != null) {
            // This uses the same naming as the share listener, so a new file is written on almost
            // every click.
            File imageFile = activity.getImageFile(String.valueOf(System.currentTimeMillis()));
            Uri uri = FileProvider.getUriForFile(activity,
            		activity.getApplicationContext().getPackageName() + ".provider", imageFile);

            // An existing file is not rewritten, and control goes straight to the share at the
            // end.
            if (!imageFile.exists()) {
                try {
                    // Opening the stream creates or truncates the file; if that fails, control
                    // lands in the outer FileNotFoundException handler.
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    try {
                        // The stream is flushed and closed before the share below, so the
                        // receiving app reads the complete image.
                        activity.bitmap.compress(Bitmap.CompressFormat.JPEG,
                                90, outputStream);
                        outputStream.flush();
                        outputStream.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        if (uri != null) {
                            Utils.showToast(activity, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                        } else {
                            final Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            share.setType("image/*");
                            share.setPackage("com.instagram.android");
                            activity.startActivity(Intent.createChooser(share, "Share this story to Instagram.."));
                        }
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // closeQuietly ignores any second failure that happens while closing.
                        IOUtils.closeQuietly(outputStream);
                        Uri rebuiltUri = FileProvider.getUriForFile(activity,
                        		activity.getApplicationContext().getPackageName() + ".provider", imageFile);
                        if (rebuiltUri != null) {
                            Utils.showToast(activity, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                        } else {
                            final Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_STREAM, rebuiltUri);
                            share.setType("image/*");
                            share.setPackage("com.instagram.android");
                            activity.startActivity(Intent.createChooser(share, "Share this story to Instagram.."));
                        }
                        return;

                    }
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    Uri rebuiltUri = FileProvider.getUriForFile(activity,
                    		activity.getApplicationContext().getPackageName() + ".provider", imageFile);
                    if (rebuiltUri != null) {
                        Utils.showToast(activity, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                    } else {
                        final Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, rebuiltUri);
                        share.setType("image/*");
                        share.setPackage("com.instagram.android");
                        activity.startActivity(Intent.createChooser(share, "Share this story to Instagram.."));
                    }
                    return;
                }
            }

            // The URI is derived again from the same file, so it matches the one computed above.
            Uri rebuiltUri = FileProvider.getUriForFile(activity,
            		activity.getApplicationContext().getPackageName() + ".provider", imageFile);
            // setPackage limits the intent to the Instagram app, so the chooser wrapping it lists
            // only that app's matching activities.
            if (rebuiltUri != null) {
                final Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, rebuiltUri);
                share.setType("image/*");
                share.setPackage("com.instagram.android");
                activity.startActivity(Intent.createChooser(share, "Share this story to Instagram.."));
            } else {
                Utils.showToast(activity, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
            }
        } else {
            Utils.showToast(activity, activity.getString(R.string.wait_loading), Toast.LENGTH_LONG);
        }
    }
}
