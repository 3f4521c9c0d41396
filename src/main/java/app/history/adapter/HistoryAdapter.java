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

/**
 * List adapter over saved files. Each row shows a thumbnail, the name and a rounded size, and
 * carries open, repost, share and delete actions.
 */
public class HistoryAdapter extends BaseAdapter
{

    public Context context;
    public LayoutInflater inflater;
    public List<File> files;

    @Override
    public int getCount()
    {
        // Reads the live list, so rows removed by DeleteClickListener disappear after
        // notifyDataSetChanged.
        return files.size();
    }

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
    public View getView(final int position, View view, ViewGroup viewgroup)
    {
        View view1;
        // Recycled rows are reused. Every listener, text and visibility below is reassigned, so a
        // reused row does not keep the previous file's handlers.
        if (view == null)
            view1 = inflater.inflate(R.layout.history_item, null);
        else
            view1 = view;
        File file = (File)files.get(position);
        ImageView imageView = (ImageView)view1.findViewById(R.id.iv_pic);
        ImageView imageview2 = (ImageView)view1.findViewById(R.id.iv_play);
        TextView textview = (TextView)view1.findViewById(R.id.tv_name);
        TextView textview1 = (TextView)view1.findViewById(R.id.tv_size);
        TextView textview2 = (TextView)view1.findViewById(R.id.tv_repost);
        TextView textview3 = (TextView)view1.findViewById(R.id.tv_share);
        TextView textview4 = (TextView)view1.findViewById(R.id.tv_delete);
        
        // Load the file as a drawable thumbnail into the preview image
        RequestManager requestmanager = com.bumptech.glide.Glide.with(context);
        
        RequestBuilder v12 = new RequestBuilder(requestmanager.glide, requestmanager, Drawable.class, requestmanager.context);
        
        v12.model = file;
        v12.isModelSet = true;
        v12.into(imageView);

        String s = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
        // The type is guessed from the file name only. An unknown extension gives null and is
        // treated as not a video.
        int i = ((s != null) && s.startsWith("video")) ? 1 : 0;
        ImageView imageview5 = imageview2;
        int j;
        // 0 is View.VISIBLE and 8 is View.GONE, so the play badge shows only for video files.
        if (i!=0)
        {
            j = 0;
        } else
        {
            j = 8;
        }
        imageview5.setVisibility(j);
        android.view.View.OnClickListener onclicklistener = new android.view.View.OnClickListener() {
        	
        	    @Override
        	    public void onClick(View view) {
        	        ResultCallback callback=new ResultCallback() {

        	            @Override
        	            public void onResult(boolean success, String message) { notifyDataSetChanged(); }
        	        };
        	        // The viewer reads its input from static fields
        	        ImageViewerActivity.imageFiles = files;
        	        ImageViewerActivity.currentPosition = position;
        	        ImageViewerActivity.statusNotifier = callback;
        	        // A null context or a failed launch is ignored, and the static fields stay
        	        // assigned.
        	        if (context != null)
        	        {
        	            try
        	            {
        	                context.startActivity(new Intent(context, ImageViewerActivity.class));
        	            }
        	            catch (Exception exception)
        	            {
        	            }
        	        }
        	    }
        
        };
        imageView.setOnClickListener(onclicklistener);
        imageview2.setOnClickListener(onclicklistener);
        textview.setText(file.getName());
        // Sizes use 1024 steps and are truncated. For example, 1,572,864 bytes gives d3 = 1536 and
        // d4 = 1.5, shown as "1 MB". Anything under 1024 bytes shows "0 kB".
        double d2 = file.length();
        Double.isNaN(d2);
        Double.isNaN(d2);
        Double.isNaN(d2);
        double d3 = d2/1024D;
        double d4 = d3/1024D;
        double d5 = d4 / 1024;
        StringBuilder builder;
        if (d5>=1.0)
        {
            builder = new StringBuilder();
            builder.append((int)d5);
            builder.append(" GB");
        } else
        {
            if (d4 >= 1.0D)
            {
                builder = new StringBuilder();
                builder.append((int)d4);
                builder.append(" MB");
            } else
            {
                builder = new StringBuilder();
                builder.append((int)d3);
                builder.append(" kB");
            }
        }
        // The size goes into the hint, not the text.
        textview1.setHint(builder.toString());
        // true targets one fixed package; false lets the chooser offer any app.
        textview2.setOnClickListener(new ShareClickListener(this, true, file));
        textview3.setOnClickListener(new ShareClickListener(this, false, file));
        
        // Carries the position this row was bound with, used to drop the entry after deletion.
        textview4.setOnClickListener(new DeleteClickListener(this,file,position));
        return view1;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the fragment and the adapter share the
     * same entries.
     */
    public HistoryAdapter(Context context1, ArrayList<File> arraylist)
    {
        context = context1;
        files = arraylist;
        inflater = (LayoutInflater)context1.getSystemService("layout_inflater");
    }
}
