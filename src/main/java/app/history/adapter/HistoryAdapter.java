/*
 * Binds each file in a list to a history row with a thumbnail, a video badge, the name, a
 * rounded-down size, and actions to open, repost, share or delete it. getView loads the thumbnail
 * through Glide. Opening hands the whole list and the row position to ImageViewerActivity through
 * static fields, while repost, share and delete go to ShareClickListener and DeleteClickListener,
 * which read back this adapter's context and list. The list is the object passed to the
 * constructor, so a delete changes the caller's list too.
 */
package app.history.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ads.ResultCallback;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import the.xcoders.instastorysaver.CustomActivities.ImageViewerActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class HistoryAdapter extends BaseAdapter
{

    /**
     * Used for Glide and for starting the viewer, and cast to Activity by the listeners for their
     * toasts.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * The same list object given to the constructor; the row count follows its size.
     */
    public List<File> files;

    @Override
    public int getCount()
    {
        return files.size();
    }

    /**
     * Rows are never looked up by item or id; getView reads files directly.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View row;
        // A recycled row is reused as is, and every view in it is rebound below, listeners and
        // badge visibility included, so nothing from the previous file stays.
        if (convertView == null)
            row = inflater.inflate(R.layout.history_item, null);
        else
            row = convertView;
        File file = files.get(position);
        ImageView thumbnailView = (ImageView)row.findViewById(R.id.iv_pic);
        ImageView playIcon = (ImageView)row.findViewById(R.id.iv_play);
        TextView nameText = (TextView)row.findViewById(R.id.tv_name);
        TextView sizeText = (TextView)row.findViewById(R.id.tv_size);
        TextView repostText = (TextView)row.findViewById(R.id.tv_repost);
        TextView shareText = (TextView)row.findViewById(R.id.tv_share);
        TextView deleteText = (TextView)row.findViewById(R.id.tv_delete);
        
        // Load the file as a drawable thumbnail into the preview image
        RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        
        // The model fields are set on the builder directly, and into() then starts the load into
        // the thumbnail view.
        RequestBuilder request = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        
        request.model = file;
        request.isModelSet = true;
        request.into(thumbnailView);

        // The type is guessed from the file name's extension only, so a name ending in .mp4 gives
        // a video/ type, and an unknown extension gives null, which counts as not video.
        String type = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
        boolean isVideo = (type != null) && type.startsWith("video");
        int visibility;
        // The play badge shows only for video files.
        if (isVideo)
        {
            visibility = View.VISIBLE;
        } else
        {
            visibility = View.GONE;
        }
        playIcon.setVisibility(visibility);
        android.view.View.OnClickListener openListener = new android.view.View.OnClickListener() {
        	
        	    @Override
        	    public void onClick(View view) {
        	        // Whatever the viewer reports, the callback only rebinds the rows; success and
        	        // message are ignored.
        	        ResultCallback callback=new ResultCallback() {

        	            @Override
        	            public void onResult(boolean success, String message) { notifyDataSetChanged(); }
        	        };
        	        // The viewer reads its input from static fields
        	        ImageViewerActivity.imageFiles = files;
        	        // position is getView's final parameter, so each row's listener opens the
        	        // viewer at its own row.
        	        ImageViewerActivity.currentPosition = position;
        	        ImageViewerActivity.statusNotifier = callback;
        	        if (context != null)
        	        {
        	            try
        	            {
        	                // A failure to start the activity is swallowed, so the tap does
        	                // nothing.
        	                context.startActivity(new Intent(context, ImageViewerActivity.class));
        	            }
        	            catch (Exception exception)
        	            {
        	            }
        	        }
        	    }
        
        };
        thumbnailView.setOnClickListener(openListener);
        playIcon.setOnClickListener(openListener);
        nameText.setText(file.getName());
        // Sizes use 1024 steps and are truncated. For example, 1,572,864 bytes gives kilobytes = 1536
        // and megabytes = 1.5, shown as "1 MB". Anything under 1024 bytes shows "0 kB".
        double bytes = file.length();
        double kilobytes = bytes/1024D;
        double megabytes = kilobytes/1024D;
        // Units are checked from largest down: 3,221,225,472 bytes gives gigabytes = 3.0 and shows
        // "3 GB".
        double gigabytes = megabytes / 1024;
        StringBuilder builder;
        if (gigabytes>=1.0)
        {
            builder = new StringBuilder();
            builder.append((int)gigabytes);
            builder.append(" GB");
        } else
        {
            if (megabytes >= 1.0D)
            {
                builder = new StringBuilder();
                builder.append((int)megabytes);
                builder.append(" MB");
            } else
            {
                builder = new StringBuilder();
                builder.append((int)kilobytes);
                builder.append(" kB");
            }
        }
        // Set as the hint, which shows while the view holds no text.
        sizeText.setHint(builder.toString());
        // true sends the share to a single target package; false opens a general chooser.
        repostText.setOnClickListener(new ShareClickListener(this, true, file));
        shareText.setOnClickListener(new ShareClickListener(this, false, file));
        
        // The position is captured so the listener can remove that index from files.
        deleteText.setOnClickListener(new DeleteClickListener(this,file,position));
        return row;
    }

    public HistoryAdapter(Context context, ArrayList<File> files)
    {
        this.context = context;
        this.files = files;
        // The inflater is fetched once and reused for every new row.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
