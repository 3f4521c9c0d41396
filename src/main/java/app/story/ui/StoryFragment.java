/*
 * Shows one user's stories in a grid and collects their media URLs for download. newInstance
 * stores the user name and id as arguments, and onCreate reads them back. onCreateView builds the
 * grid, starts LoadStoriesTask when the network is up and wires the download button. The task
 * fills storyUrls, which the grid adapter shows, and mediaUrls, which DownloadClickListener reads;
 * both lists live on the fragment and are shared by reference.
 */
package app.story.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import the.xcoders.instastorysaver.Utils.Utils;

import com.github.clans.fab.FloatingActionButton;

import app.ads.StoryFetcher;
import app.ads.StoryListAdapter;

import java.util.ArrayList;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class StoryFragment extends Fragment
{
	/**
	 * onCreateView sets activity and context; the task and the download listener read them.
	 */
	public Activity activity;
    public Context context;
    public FloatingActionButton downloadButton;
    public GridView gridView;
    public StoryListAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Handed to StoryListAdapter by reference, so new entries appear after notifyDataSetChanged.
     */
    public ArrayList<String> storyUrls = new ArrayList<>();
    /**
     * Gets one entry per fetched item, in fetch order: the marker image entry itself, or the video
     * URL looked up for it.
     */
    public ArrayList<String> mediaUrls = new ArrayList<>();
    public String userId;
    public String userName;
    /**
     * The task reads and fills the fragment's fields directly, runs the fetch in the background,
     * then hides the progress bar and refreshes the grid on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadStoriesTask extends AsyncTask<String, Void, String>
    {

        @Override
        public String doInBackground(String[] params)
        {
            try
            {
                // The network fetch runs off the main thread, and the grid's list is appended to on
                // the UI thread, so running the task again adds to the existing entries.
                ArrayList<String> fetched = StoryFetcher.fetchStoryUrls(userId, context);
                activity.runOnUiThread(() -> storyUrls.addAll(fetched));
                for (int i=0;i<fetched.size();i++){
                    // Marker entries are stored with the marker, which the download button strips.
                    // Others are looked up in StoryFetcher.videoUrls by their story URL.
                    if(fetched.get(i).endsWith("loser42007loser")){
                        Log.e("url "+(i+1),fetched.get(i));
                        mediaUrls.add(fetched.get(i));
                    } else {
                        String videoUrl=StoryFetcher.videoUrls.get(fetched.get(i));
                        Log.e("url "+(i+1),videoUrl);
                        mediaUrls.add(videoUrl);
                    }
                }
            } catch (Exception exception)
            {
                // A failure in the fetch or a lookup ends the loop early; entries already added
                // stay, and onPostExecute still runs.
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            // The addAll posted from doInBackground runs on the UI thread before this callback,
            // which is posted later, so an empty list here means nothing was fetched.
            if (storyUrls.size() == 0)
            {
                Utils.showToast(activity, getString(R.string.no_story), Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        
    }
    public StoryFragment()
    {
    }

    /**
     * Arguments survive re-creation of the fragment while plain fields do not, so the user data
     * goes through the Bundle.
     */
    public static StoryFragment newInstance(String username, String userId)
    {
        StoryFragment fragment = new StoryFragment();
        // Capacity 2 for the two keys read back in onCreate().
        Bundle args = new Bundle(2);
        args.putString("USERNAME", username);
        args.putString("USERID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getContext();
        activity = getActivity();
        View view = inflater.inflate(R.layout.content_story, container, false);
        gridView = (GridView)view.findViewById(R.id.gridview);
        progressBar = (ProgressBar)view.findViewById(R.id.progressbar);
        // userName was set in onCreate, which runs before onCreateView.
        adapter = new StoryListAdapter(activity, storyUrls, userName);
        gridView.setAdapter(adapter);
        // Without a positive Utils.isNetworkAvailable result, no fetch starts, the grid stays empty and a message is
        // shown.
        if (Utils.isNetworkAvailable(context))
            (new LoadStoriesTask()).execute(new String[0]);
        else
            Utils.showToast(activity, getString(R.string.internet_problem), Toast.LENGTH_LONG);
        downloadButton = (FloatingActionButton)view.findViewById(R.id.fabDownload);
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        return view;
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, userName and userId stay null, and the fetch gets a null id.
        Bundle args = mArguments;
        if (args == null)
        {
            return;
        } else
        {
            userName = args.getString("USERNAME");
            userId = args.getString("USERID");
            return;
        }
    }

	
	
}
