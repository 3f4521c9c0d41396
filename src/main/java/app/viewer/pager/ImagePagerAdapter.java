/*
 * Supplies the full-screen pages of the file viewer, one inflated page per file in the shared
 * list. Each page loads its file through Glide, gets an ImageTouchListener for zooming and
 * toggling the overlay, and a play badge for videos. The touch fields are scratch state that every
 * page's listener writes, and overlayHidden tracks the viewer overlay across pages.
 */
package app.viewer.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter
{

    /**
     * All pages share this flag, so a tap on any page toggles the same overlay state.
     */
    public boolean overlayHidden;
    public File currentFile;
    public Context context;
    public List<File> files;
    public LayoutInflater inflater;
	/**
	 * Where the current press began; ImageTouchListener compares each move against it.
	 */
	public float touchX;
	public float touchY;
    public boolean touchHeld;

    @Override
    public int getCount()
    {
        return files.size();
    }

    public ImagePagerAdapter(Context context, List<File> files)
    {
    	touchHeld = false;
        overlayHidden = false;
        this.context = context;
        this.files = files;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // A page shows its file; a video also gets a play badge that opens the player at it.
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // attachToRoot is false because the page is added to the container explicitly below.
        View page = inflater.inflate(R.layout.item_viewer_page, container, false);
        File file = files.get(position);
        ImageView picture = (ImageView) page.findViewById(R.id.viewer_image);
        ImageView playIcon = (ImageView) page.findViewById(R.id.viewer_play);
        // Load the file as a drawable, as HistoryAdapter does for its thumbnails
        RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        RequestBuilder request = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        request.model = file;
        request.isModelSet = true;
        request.into(picture);
        picture.setOnTouchListener(new ImageTouchListener(this, context));
        String type = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
        // The same name-based type check the history rows use.
        playIcon.setVisibility(type != null && type.startsWith("video") ? View.VISIBLE : View.GONE);
        // The listener gets this page's position, so the player starts at this file.
        playIcon.setOnClickListener(new ViewerOpenListener(this, position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The page view is itself the key object, so removing it is all the cleanup needed.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Matches because instantiateItem returns the page view as its key.
        return view == object;
    }
}
