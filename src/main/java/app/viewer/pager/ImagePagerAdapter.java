package app.viewer.pager;

import android.content.Context;
import android.view.LayoutInflater;

import java.io.File;
import java.util.List;

/**
 * Pager adapter over the viewer's file list. The touch fields hold the press position and tap
 * state that ImageTouchListener reads and writes.
 */
public class ImagePagerAdapter extends b.z.a.a_2
{

    public boolean controlsVisible;
    public File currentFile;
    public Context context;
    public List<File> files;
    public LayoutInflater inflater;
	public float touchX;
	public float touchY;
    public boolean touchHeld;

    @Override
    public int a()
    {
        // The page count follows the live list.
        return files.size();
    }

    public ImagePagerAdapter(Context context1, List<File> list)
    {
    	touchHeld = false;
        controlsVisible = false;
        context = context1;
        files = list;
        inflater = (LayoutInflater)context1.getSystemService("layout_inflater");
    }
}
