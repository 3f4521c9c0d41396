/*
 * Lists the accounts the user follows and opens the chosen one's stories. When the network is up,
 * onCreate starts UserListLoaderTask with false, and it also sets up the toolbar and a banner ad.
 * The task fills followingUsers, or searchedUsers when given true, off the main thread.
 * onPostExecute then builds a new UserListAdapter on whichever list isOtherUser selects and
 * attaches it. onResume installs the adapter's static click listener, which starts StoryActivity
 * with the tapped user's username and userId. The adapter also gets the profile image, its
 * container and the name text.
 */
package the.xcoders.instastorysaver.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import the.xcoders.instastorysaver.Utils.Utils;

import app.home.BaseActivity;
import app.ads.AdManager;
import app.ads.AppItem;
import app.ads.StoryFetcher;
import app.ads.UserListAdapter;

import java.util.ArrayList;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class UserList extends BaseActivity {

    //ui
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public UserListAdapter adapter;
    public RelativeLayout mainLayout;
    public ImageView profileImage;
    public TextView usernameText;

    //variables
    public ArrayList<AppItem> followingUsers = new ArrayList<>();
    public ArrayList<AppItem> searchedUsers = new ArrayList<>();
    public String username;
    /**
     * Selects which list onPostExecute shows; it is set apart from the Boolean given to execute,
     * so the two must be set to match.
     */
    public boolean isOtherUser = false;

    @Override
    public void onBackPressed() {
        // With the profile preview showing, back hides its container; finish() at the end of this
        // method still runs in every branch.
        if (profileImage.isShown()){
            mainLayout.setVisibility(View.GONE);
        }
        else {
            if (Utils.getString(UserList.this,"dontshowagain").equals("true")) {
                mOnBackPressedDispatcher.onBackPressed();
            }
            else {
                // Each back press outside the preview, while dontshowagain is not true, adds one
                // to launch_count in the instastorysaver preferences, and commit writes it
                // synchronously. Example: a stored 4 becomes 5 and takes the first branch.
                long launchCount = this.getSharedPreferences("instastorysaver", MODE_PRIVATE).getLong("launch_count", 0) + 1;
                SharedPreferences.Editor editor = this.getSharedPreferences("instastorysaver", MODE_PRIVATE).edit();
                editor.putLong("launch_count", launchCount);
                editor.commit();
                // From the fifth press onward (count 5 or more),
                // mOnBackPressedDispatcher.onBackPressed() is skipped.
                if (launchCount >= 5) {
                    // This branch only reads the app name string; the activity still closes
                    // through the finish() call below.
                    this.getResources().getString(R.string.app_name);
                } else {
                    mOnBackPressedDispatcher.onBackPressed();
                }
            }
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        usernameText = (TextView) findViewById(R.id.txt_username);
        profileImage = (ImageView) findViewById(R.id.img_user_profile);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_main);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_user_list);
        // Tells RecyclerView that item changes never alter its own size, so it can skip relaying
        // out itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserListAdapter(this,followingUsers,profileImage,mainLayout,usernameText);

        // isOtherUser false together with execute(false) selects the following list for this first
        // load.
        if (Utils.isNetworkAvailable(UserList.this)) {
            isOtherUser = false;
            UserListLoaderTask userListLoaderTask = new UserListLoaderTask();
            userListLoaderTask.execute(false);
        }
        else {
            Utils.showToast(this,getString(R.string.internet_problem),Toast.LENGTH_LONG);
        }

        //toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The up button shows a hamburger icon in place of the default back arrow.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_ham_burger);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{Color.parseColor("#cf6616"), Color.parseColor("#ab0b9d")});
        gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);

        AdManager adManager = new AdManager();
        adManager.loadBannerAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the adapter keeps a single shared click listener
        UserListAdapter.clickListener = new UserListAdapter.OnUserClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // An open preview is hidden before StoryActivity starts.
                if (profileImage.isShown()){
                    mainLayout.setVisibility(View.GONE);
                }
                Intent intent = new Intent(UserList.this, StoryActivity.class);
                intent.putExtra("username", followingUsers.get(position).username);
                intent.putExtra("userid", followingUsers.get(position).userId);
                UserList.this.startActivity(intent);
                overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
            }
        };
    }

    public class UserListLoaderTask extends AsyncTask<Boolean,Object,String> {

        @Override
        public void onPreExecute(){
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(Boolean... params) {
            try {
                // params[0] is true for a search and false for the following list; execute must be
                // given at least one Boolean.
                if (params[0]){
                    // Each list is emptied before its fetch, so a failed fetch leaves it empty
                    // rather than holding the previous result.
                    searchedUsers.clear();
                    searchedUsers.addAll(StoryFetcher.fetchSearchedUsers(username));
                }
                else {
                    followingUsers.clear();
                    followingUsers.addAll(StoryFetcher.fetchFollowingUsers(UserList.this));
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

            // A new adapter is built on every run instead of refreshing the old one; an empty
            // selected list also shows the no_story toast.
            if (isOtherUser){
                adapter = new UserListAdapter(UserList.this, searchedUsers,profileImage,mainLayout,usernameText);
                if (searchedUsers.size() == 0){
                    Utils.showToast(UserList.this,getString(R.string.no_story),Toast.LENGTH_LONG);
                }
            }
            else {
                adapter = new UserListAdapter(UserList.this, followingUsers,profileImage,mainLayout,usernameText);
                if (followingUsers.size() == 0){
                    Utils.showToast(UserList.this,getString(R.string.no_story),Toast.LENGTH_LONG);
                }
            }

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home icon goes through onBackPressed, so it gets the same preview and launch_count
        // handling as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
