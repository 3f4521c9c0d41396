/*
 * Queues each story item on the story screen with the system DownloadManager. It walks the
 * activity's downloadUrls list in order. Entries ending in the image marker have the marker
 * removed and are saved as .jpg, entries ending in .mp4 are saved as .mp4, and any other entry is
 * skipped. Each queued item gets a fresh random name and its own toast.
 */
package app.home.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

import the.xcoders.instastorysaver.Activities.StoryActivity;

public class StoryDownloadListener implements View.OnClickListener {
	public final StoryActivity activity;

	public StoryDownloadListener(StoryActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        String url;
        String folderPath;
        String fileName;
        File folder;
        DownloadManager downloadManager;
        Uri downloadUri;
        DownloadManager.Request request;
        // An empty list queues nothing and shows no toast.
        for (int index = 0; index < activity.downloadUrls.size(); index++) {
            // Image URLs carry this marker suffix; it is stripped before downloading.
            if (activity.downloadUrls.get(index).endsWith("loser42007loser")) {
                // replace removes every occurrence of the marker, not only the one at the end.
                url = activity.downloadUrls.get(index)
	                .replace("loser42007loser", "");

                folderPath = "/Download/FreeDownloader/";
                // A UUID string begins with eight hex digits and a dash, so the first ten
                // characters give names like StorySaver_3f2a9c1e-7.
                fileName = "StorySaver_" + UUID.randomUUID()
	                .toString()
	                .substring(0, 10);
                // This folder under external storage is created ahead of time, while the request
                // itself targets the public Download directory.
                folder = new File(Environment.getExternalStorageDirectory()
	                .getAbsolutePath() + folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The service is looked up again for each item. enqueue returns at once and the
                // download continues in the background.
                downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadUri = Uri.parse(url);
                request =
	                new DownloadManager.Request(
	                downloadUri);

                // Wi-Fi or mobile data only, no roaming. A notification stays visible after the
                // download completes. Since Android 10 the public folder must be a standard one,
                // so the file goes to Download with FreeDownloader/ in its name.
                request.setAllowedNetworkTypes(
	                DownloadManager.Request.NETWORK_WIFI
		                |
		                DownloadManager.Request.NETWORK_MOBILE)
	                .setAllowedOverRoaming(false)
	                .setTitle(fileName + ".jpg")
	                .setDescription("Downloading")
	                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "FreeDownloader/" + fileName + ".jpg");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                Toast.makeText(activity, "Download Started", Toast.LENGTH_SHORT).show();
                // The toast is shown before enqueue, so it appears even if enqueue throws.
                downloadManager.enqueue(request);

            } else if (activity.downloadUrls.get(index)
	            .endsWith(".mp4")) {
                // Video URLs are used unchanged.
                url = activity.downloadUrls.get(index);
                folderPath = "/Download/FreeDownloader/";
                // Video names follow the same ten-character rule as image names.
                fileName = "StorySaver_" + UUID.randomUUID()
	                .toString()
	                .substring(0, 10);
                folder = new File(Environment.getExternalStorageDirectory()
	                .getAbsolutePath() + folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadUri = Uri.parse(url);
                request =
	                new DownloadManager.Request(
	                downloadUri);

                request.setAllowedNetworkTypes(
	                DownloadManager.Request.NETWORK_WIFI
		                |
		                DownloadManager.Request.NETWORK_MOBILE)
	                .setAllowedOverRoaming(false)
	                .setTitle(fileName + ".mp4")
	                .setDescription("Downloading")
	                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "FreeDownloader/" + fileName + ".mp4");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                Toast.makeText(activity, "Download Started", Toast.LENGTH_SHORT).show();
                downloadManager.enqueue(request);
            }

        }
    }
}
