package app.story.ui;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

/**
 * Enqueues a DownloadManager request for every media URL when the download button is tapped.
 * Entries with neither ending are skipped.
 */
public class DownloadClickListener implements View.OnClickListener
{

    public final StoryFragment fragment;

	
    @Override
    public void onClick(View view)
    {
        for (int i=0;i<fragment.mediaUrls.size();i++){
            // Entries carrying the marker suffix are images, ".mp4" entries are videos
            if(fragment.mediaUrls.get(i).endsWith("loser42007loser")){
                String saveDir = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Download/FreeDownloader/").toString();
				
                // The name is a prefix plus the first 10 characters of a random UUID, for example
                // "StorySaver_1b4e28ba-2". Each file gets its own name.
                String s=(new StringBuilder()).append("StorySaver_").append(UUID.randomUUID().toString().substring(0, 10)).toString();
    			DownloadManager downloadmanager=(DownloadManager)fragment.context.getSystemService("download");
    			// The marker is stripped before the URL is parsed.
    			Uri uri=Uri.parse(fragment.mediaUrls.get(i).replace("loser42007loser", ""));
                // mkdirs is attempted and its result ignored.
                if (!(new File(saveDir)).exists()){
                    new File(saveDir).mkdirs();
                }
    			DownloadManager.Request request=new DownloadManager.Request(uri);
    			// 3 is NETWORK_MOBILE (1) | NETWORK_WIFI (2); roaming is excluded below.
    			request.setAllowedNetworkTypes(3);
    			request.setAllowedOverRoaming(false);
    			request.setTitle((new StringBuilder()).append(s).append(".jpg").toString());
    			request.setDescription("Downloading");
    			// Targets the same folder that HistoryFragment lists. Since Android 10 only a
    			// standard folder is accepted as the first argument, so the subfolder goes into the name.
    			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,(new StringBuilder()).append("FreeDownloader/").append(s).append(".jpg").toString());
    			// 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification stays through
    			// progress and completion.
    			request.setNotificationVisibility(1);
    			// 0 is Toast.LENGTH_SHORT. One toast is shown per enqueued file.
    			Toast.makeText(fragment.context, "Download Started", 0).show();
    			downloadmanager.enqueue(request);
            } else  if(fragment.mediaUrls.get(i).endsWith(".mp4")) {
                String saveDir = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Download/FreeDownloader/").toString();
				
                String s=(new StringBuilder()).append("StorySaver_").append(UUID.randomUUID().toString().substring(0, 10)).toString();
    			DownloadManager downloadmanager=(DownloadManager)fragment.context.getSystemService("download");
    			Uri uri=Uri.parse(fragment.mediaUrls.get(i));
                if (!(new File(saveDir)).exists()){
                    new File(saveDir).mkdirs();
                }
    			DownloadManager.Request request=new DownloadManager.Request(uri);
    			request.setAllowedNetworkTypes(3);
    			request.setAllowedOverRoaming(false);
    			request.setTitle((new StringBuilder()).append(s).append(".mp4").toString());
    			request.setDescription("Downloading");
    			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,(new StringBuilder()).append("FreeDownloader/").append(s).append(".mp4").toString());
    			request.setNotificationVisibility(1);
    			Toast.makeText(fragment.activity, "Download Started", 0).show();
    			downloadmanager.enqueue(request);
            }
        }

    }

    public DownloadClickListener(StoryFragment storyfragment)
    {
        fragment = storyfragment;
    }
	
	
}
