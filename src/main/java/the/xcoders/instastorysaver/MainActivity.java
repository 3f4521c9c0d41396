/*
 * Hosts the stories and history screens in one container behind a navigation drawer, with a search
 * action that filters the followed accounts. showFragment swaps fragments without a back stack, so
 * back navigation is handled here: the drawer closes first, the stories screen hides its profile
 * view or exits, possibly through ExitDialog, and other screens return to stories. searchMenuItem
 * and titleView exist only after onCreateOptionsMenu, and UserStoriesFragment toggles search
 * through the static ResultCallback set in onCreate. onCreate also starts the banner ad, posts
 * UserInfoLoader with a Volley queue and sets up AdKeyManager and Firebase Analytics.
 */
package the.xcoders.instastorysaver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.RequestQueue;
import the.xcoders.instastorysaver.Utils.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdKeyManager;
import app.ads.AdManager;
import app.ads.ExitDialog;
import app.ads.ResultCallback;
import app.home.BaseActivity;
import app.home.DeleteAllClickListener;
import app.home.UserInfoLoader;
import app.story.ui.HistoryFragment;
import app.story.ui.UserStoriesFragment;

import java.util.ArrayList;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    public UserStoriesFragment storyFragment;
    public HistoryFragment historyFragment;
    public DrawerLayout drawerLayout;
    public MenuItem searchMenuItem;
    public TextView titleView;
    public ImageView deleteAllButton;
    public ExitDialog exitDialog;

    public void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager == null) {
            throw new NullPointerException();
        }
        // replace the container content and commit the transaction immediately
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
        transaction.doAddOp(R.id.container, fragment, null, 2);
        if (transaction.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        // Runs at once with state loss not allowed, so a call after the activity has saved its
        // state throws instead of silently dropping the change.
        transaction.mManager.execSingleAction(transaction, false);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press for itself: it closes and nothing else happens.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (storyFragment.mState >= 4) {
            UserStoriesFragment userStoriesFragment = this.storyFragment;
            // A shown profileImageView makes back hide mainLayout rather than leave.
            if (userStoriesFragment.profileImageView.isShown()) {
                userStoriesFragment.mainLayout.setVisibility(View.GONE);
            } else {
                boolean showExitDialog = false;
                MainActivity activity = userStoriesFragment.activity;
                Context context = userStoriesFragment.context;
                // Until "dontshowagain" is "true", each such back press adds one to launch_count.
                // From the fifth press on (a stored 4 becomes 5), ExitDialog shows instead of
                // leaving, and it shows again on each later press.
                if (!Utils.getString(context, "dontshowagain").equals("true")) {
                    long launchCount = context.getSharedPreferences("instastorysaver", Context.MODE_PRIVATE).getLong("launch_count", 0) + 1;
                    SharedPreferences.Editor editor = context.getSharedPreferences("instastorysaver", Context.MODE_PRIVATE).edit();
                    editor.putLong("launch_count", launchCount);
                    // commit writes synchronously, so the new count is stored before the activity
                    // can finish.
                    editor.commit();
                    if (launchCount >= 5) {
                        showExitDialog = true;
                    }
                }
                if (!showExitDialog) {
                    activity.mOnBackPressedDispatcher.onBackPressed();
                } else {
                    activity.exitDialog.show();
                }
            }
        } else {
            // Undoes what the history item changed: search visible again, stories title, stories
            // fragment in the container.
            this.searchMenuItem.setVisible(true);
            setTitleText(getString(R.string.stories_title));
            showFragment(this.storyFragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        // The drawer spans the full screen width.
        layoutParams.width = displayMetrics.widthPixels;
        //set status bar height as navigation drawer margin top
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no status bar height resource, the identifier is 0 and the top
        // margin stays 0.
        layoutParams.setMargins(0, statusBarHeightId > 0 ? getResources().getDimensionPixelSize(statusBarHeightId) : 0, 0, 0);
        navigationView.setLayoutParams(layoutParams);

        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        if (drawerLayout.mListeners == null) {
            drawerLayout.mListeners = new ArrayList<>();
        }
        drawerLayout.mListeners.add(actionBarDrawerToggle);
        // Sets the arrow to the drawer's current state, 1 for open and 0 for closed, then sets the
        // up indicator with the matching open or close description.
        actionBarDrawerToggle.setPosition(actionBarDrawerToggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? 1.0f : 0.0f);
        if (actionBarDrawerToggle.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable arrowDrawable = actionBarDrawerToggle.mSlider;
            int contentDescRes = actionBarDrawerToggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? actionBarDrawerToggle.mCloseDrawerContentDescRes : actionBarDrawerToggle.mOpenDrawerContentDescRes;
            // Warns only once when the navigation icon is not visible.
            if (!actionBarDrawerToggle.mWarnedForDisplayHomeAsUp && !actionBarDrawerToggle.mActivityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                actionBarDrawerToggle.mWarnedForDisplayHomeAsUp = true;
            }
            actionBarDrawerToggle.mActivityImpl.setActionBarUpIndicator(arrowDrawable, contentDescRes);
        }
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_ham_burger);
        }

        deleteAllButton = (ImageView) findViewById(R.id.iv_delete_all);
        deleteAllButton.setOnClickListener(new DeleteAllClickListener(this));

        // UserStoriesFragment calls this through the static statusNotifier. Before
        // onCreateOptionsMenu runs, searchMenuItem is null and calls are ignored. hideSearch true
        // collapses and hides search, and false shows it.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(boolean hideSearch, String text) {
                if (searchMenuItem == null) return;
                if (hideSearch) searchMenuItem.collapseActionView();
                searchMenuItem.setVisible(!hideSearch);
            }
        };
        storyFragment = new UserStoriesFragment();
        // The field is static, so it holds the callback of the most recently created MainActivity.
        UserStoriesFragment.statusNotifier = callback;
        historyFragment = new HistoryFragment();

        // The stories screen is the first content shown.
        showFragment(storyFragment);

        // advertisement
        new AdManager().loadBannerAd(this);
        // advertisement

        exitDialog = new ExitDialog(this);
        // The dialog is shown and dismissed at once, and any exception is discarded, so onCreate
        // continues even if it cannot display.
        try {
            exitDialog.show();
            exitDialog.dismiss();
        } catch (Exception ignored) {
        }

        RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(this);
        // Handler.post runs UserInfoLoader on this thread's looper after onCreate returns, using
        // the new Volley queue.
        new Handler().post(new UserInfoLoader(this, queue));

//         Ad Keys
        new AdKeyManager(this);
        FirebaseAnalytics.getInstance(this);
//         Ad Keys
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_story:
                // When mState is at least 4, nothing changes except the drawer closing below.
                if (storyFragment.mState >= 4) break;
                searchMenuItem.setVisible(true);
                setTitleText(getString(R.string.stories_title));
                showFragment(storyFragment);
                break;
            case R.id.nav_history:
                // History hides the stories spinner and the search item and reveals the delete-all
                // button served by DeleteAllClickListener.
                storyFragment.setSpinnerVisible(false);
                searchMenuItem.setVisible(false);
                deleteAllButton.setVisibility(View.VISIBLE);
                setTitleText(getString(R.string.history_title));
                showFragment(historyFragment);
                break;
            case R.id.nav_share:
                // Any exception while sharing is printed, and the drawer still closes.
                try {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_more:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/developer?id=SampleDeveloper")));
                break;
            case R.id.nav_about:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://appmaker.example/")));
                break;
            case R.id.nav_rate:
                // Rating
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Rating
                break;
        }
        // Every item, unknown ids included, closes the drawer and is reported as handled.
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    public final void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // titleView and searchMenuItem are assigned here, so code that uses them works only after
        // the menu exists.
        titleView = findViewById(R.id.tv_title);
        // The search action has to be the first item of R.menu.main.
        searchMenuItem = menu.getItem(0);
        View actionView = searchMenuItem.getActionView();
        if (actionView != null) {
            ImageView closeButton = actionView.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_clear);
        }
        SearchView searchView = (SearchView) actionView;
        if (searchView != null) {

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // The text typed filters the followed accounts.
                    storyFragment.adapter.getFilter().filter(newText);
                    return true;
                }
            });
        }

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            public boolean onMenuItemActionCollapse(MenuItem item) {
                // The title is hidden while search is expanded and shown again on collapse, so the
                // search field takes its place in the toolbar.
                titleView.setVisibility(View.VISIBLE);
                return true;
            }

            public boolean onMenuItemActionExpand(MenuItem item) {
                titleView.setVisibility(View.GONE);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item, home included, goes straight to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }
}
