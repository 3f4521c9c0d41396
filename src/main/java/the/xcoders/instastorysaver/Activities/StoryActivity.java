/*
 * Shows one user's stories in a grid and prepares their download links. onCreate reads the
 * username and userid extras, binds StoryListAdapter to storyUrls, and starts StoryLoaderTask only
 * when the network is up. The task fetches URLs through StoryFetcher off the main thread and posts
 * them into storyUrls on the UI thread. It builds downloadUrls in the same order. onPostExecute
 * then refreshes the grid and reports an empty result. The download button's StoryDownloadListener
 * is given the activity itself, and a banner ad is loaded last.
 */
package the.xcoders.instastorysaver.Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import the.xcoders.instastorysaver.Utils.Utils;

import com.github.clans.fab.FloatingActionButton;

import app.home.listeners.StoryDownloadListener;
import app.home.BaseActivity;
import app.ads.AdManager;
import app.ads.StoryFetcher;
import app.ads.StoryListAdapter;

import java.util.ArrayList;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class StoryActivity extends BaseActivity {

    //ui
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public FloatingActionButton downloadButton;
    public GridView gridView;

    //variables
    public String username;
    public String userId;
    /**
     * storyUrls backs the grid; downloadUrls gets one entry per fetched URL in fetch order, so
     * entry i of each list belongs to the same story.
     */
    public ArrayList<String> storyUrls = new ArrayList<>();
    public ArrayList<String> downloadUrls = new ArrayList<>();
    public StoryListAdapter adapter;

    @Override
    public void onBackPressed() {
        // Back slides the screen out to the right, the reverse of the left-in transition used when
        // UserList opens it.
        mOnBackPressedDispatcher.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        Bundle extras = getIntent().getExtras();
        // Without extras both stay null; the toolbar title and the userId passed to StoryFetcher
        // are then null.
        if (extras != null){
            username = extras.getString("username");
            userId = extras.getString("userid");
        }
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(username);

        gridView = (GridView) findViewById(R.id.gridview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // storyUrls is still empty here; the grid only shows stories after onPostExecute calls
        // notifyDataSetChanged.
        adapter = new StoryListAdapter(this,storyUrls,username);
        gridView.setAdapter(adapter);
        // The loader only starts when Utils.isNetworkAvailable(this) is true. Otherwise the internet_problem string
        // goes to Utils.showToast.
        if (Utils.isNetworkAvailable(this)){
            StoryLoaderTask storyLoaderTask = new StoryLoaderTask();
            storyLoaderTask.execute();
        }

        else {
            Utils.showToast(this,getString(R.string.internet_problem),Toast.LENGTH_LONG);
        }

        downloadButton = (FloatingActionButton) findViewById(R.id.fabDownload);
        downloadButton.setOnClickListener(new StoryDownloadListener(this));

        AdManager adManager = new AdManager();
        adManager.loadBannerAd(this);
    }

    /**
     * Params and the String result go unused; doInBackground always returns null and the real
     * output is the two lists.
     */
    public class StoryLoaderTask extends AsyncTask<String,Object,String>{

        @Override
        public void onPreExecute(){
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The grid's list is only changed on the UI thread, ahead of onPostExecute.
                ArrayList<String> fetched = StoryFetcher.fetchStoryUrls(userId,StoryActivity.this);
                runOnUiThread(() -> storyUrls.addAll(fetched));
                for (int i=0; i<fetched.size(); i++){
                    // An entry ending in the marker suffix keeps it, so the download button knows it
                    // for a photo. Other entries are looked up in StoryFetcher.videoUrls.
                    if (fetched.get(i).endsWith("loser42007loser")){
                        Log.e("url " + (i + 1),fetched.get(i));
                        downloadUrls.add(fetched.get(i));
                    }
                    else {
                        String mediaUrl = StoryFetcher.videoUrls.get(fetched.get(i));
                        Log.e("url " + (i + 1), mediaUrl);
                        downloadUrls.add(mediaUrl);
                    }

                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result){
            progressBar.setVisibility(View.GONE);

            // An empty list here covers both a fetch that found nothing and one that threw before
            // adding anything; either way the no_story toast appears.
            adapter.notifyDataSetChanged();

            if (storyUrls.size() == 0){
                Utils.showToast(StoryActivity.this,getString(R.string.no_story), Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
