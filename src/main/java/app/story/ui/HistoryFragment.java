/*
 * Lists the files saved under Download/FreeDownloader on external storage, newest first, in a
 * ListView through HistoryAdapter. loadFiles rebuilds the list and a fresh adapter on each call,
 * so it also serves as the refresh after files are cleared. It needs rootView, which onCreateView
 * sets before the first call.
 */
package app.story.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.history.adapter.HistoryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class HistoryFragment extends Fragment
{

    /**
     * Each loadFiles call replaces this with a new list; the adapter and ClearHistoryListener work
     * on that same object.
     */
    public ArrayList<File> files;
    public View rootView;

    public HistoryFragment()
    {
    }

    public final void loadFiles()
    {
        ListView listView;
        
        listView = (ListView)rootView.findViewById(R.id.lv_history);

        String folderPath = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append( "/Download/FreeDownloader/").toString();
        ArrayList<File> list = new ArrayList<>();
        File directory = new File(folderPath);
        // A missing folder, or a plain file at that path, gives an empty list rather than an
        // error.
        if (directory.exists() && directory.isDirectory())
        {
            File[] listedFiles = directory.listFiles();
            List<File> sortedFiles;
            if (listedFiles != null && listedFiles.length > 0)
            {
                // Sorts in place by modification time, latest first; subfolders are listed along
                // with files.
                Arrays.sort(listedFiles, org.apache.commons.io.comparator.LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                sortedFiles = Arrays.asList(listedFiles);
            } else
            {
                sortedFiles = new ArrayList<>();
            }
            list.addAll(sortedFiles);
        }
        files = list;
        // The fragment must be attached, because the adapter constructor calls getSystemService on
        // this context.
        listView.setAdapter(new HistoryAdapter(getContext(),files));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        loadFiles();
        
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
