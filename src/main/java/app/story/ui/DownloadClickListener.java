/*
 * Enqueues a system DownloadManager download for every entry in StoryFragment.mediaUrls when the
 * download button is tapped. Each entry is sorted by suffix: marker entries lose the marker and
 * are saved as .jpg, .mp4 entries are saved as .mp4, and any other entry is skipped. Files land in
 * the public Downloads folder under FreeDownloader with a random StorySaver_ name, the folder that
 * HistoryFragment reads.
 */
package app.story.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

public class DownloadClickListener implements View.OnClickListener
{

    public final StoryFragment fragment;

	
    @Override
    public void onClick(View view)
    {
        // The list is read at tap time; an empty list enqueues nothing and shows no toast.
        for (int i=0;i<fragment.mediaUrls.size();i++){
            // Entries carrying the marker suffix are images, ".mp4" entries are videos
            if(fragment.mediaUrls.get(i).endsWith("loser42007loser")){
                // saveDir is only used to create the folder; the download target is set separately
                // below, relative to the public Downloads directory.
                String saveDir = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Download/FreeDownloader/").toString();
				
                // Takes the first ten characters of a random UUID string, for example
                // StorySaver_3f2a9c1e-7 when the UUID begins 3f2a9c1e-7b.
                String fileName=(new StringBuilder()).append("StorySaver_").append(UUID.randomUUID().toString().substring(0, 10)).toString();
    			DownloadManager downloadManager=(DownloadManager)fragment.context.getSystemService(Context.DOWNLOAD_SERVICE);
    			// Removing the marker leaves the image URL that is fetched.
    			Uri uri=Uri.parse(fragment.mediaUrls.get(i).replace("loser42007loser", ""));
                if (!(new File(saveDir)).exists()){
                    new File(saveDir).mkdirs();
                }
    			DownloadManager.Request request=new DownloadManager.Request(uri);
    			// Mobile data or Wi-Fi; roaming is excluded below.
    			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
    			request.setAllowedOverRoaming(false);
    			// This is the name shown in the notification; the destination below uses the same
    			// name and extension.
    			request.setTitle((new StringBuilder()).append(fileName).append(".jpg").toString());
    			request.setDescription("Downloading");
    			// Targets the same folder that HistoryFragment lists. Since Android 10 only a
    			// standard folder is accepted as the first argument, so the subfolder goes into the name.
    			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,(new StringBuilder()).append("FreeDownloader/").append(fileName).append(".jpg").toString());
    			// The notification stays through progress and completion.
    			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    			// One toast is shown per enqueued file.
    			Toast.makeText(fragment.context, "Download Started", Toast.LENGTH_SHORT).show();
    			downloadManager.enqueue(request);
            } else  if(fragment.mediaUrls.get(i).endsWith(".mp4")) {
                String saveDir = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Download/FreeDownloader/").toString();
				
                String fileName=(new StringBuilder()).append("StorySaver_").append(UUID.randomUUID().toString().substring(0, 10)).toString();
    			DownloadManager downloadManager=(DownloadManager)fragment.context.getSystemService(Context.DOWNLOAD_SERVICE);
    			Uri uri=Uri.parse(fragment.mediaUrls.get(i));
                if (!(new File(saveDir)).exists()){
                    new File(saveDir).mkdirs();
                }
    			DownloadManager.Request request=new DownloadManager.Request(uri);
    			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
    			request.setAllowedOverRoaming(false);
    			request.setTitle((new StringBuilder()).append(fileName).append(".mp4").toString());
    			request.setDescription("Downloading");
    			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,(new StringBuilder()).append("FreeDownloader/").append(fileName).append(".mp4").toString());
    			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    			// The toast here uses the activity rather than the context;
    			// StoryFragment.onCreateView sets both at the same time.
    			Toast.makeText(fragment.activity, "Download Started", Toast.LENGTH_SHORT).show();
    			downloadManager.enqueue(request);
            }
        }

    }

    public DownloadClickListener(StoryFragment fragment)
    {
        this.fragment = fragment;
    }
	
	
}
