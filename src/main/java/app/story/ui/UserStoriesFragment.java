package app.story.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import the.xcoders.instastorysaver.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ads.ResultCallback;
import app.ads.StoryFetcher;
import app.ads.AppItem;
import app.ads.UserListAdapter;
import app.ads.UserSpinnerAdapter;

import java.util.ArrayList;

import the.xcoders.instastorysaver.MainActivity;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/**
 * Lists users, or searched users when isOtherUser is set, and drives the spinner header that lives in the
 * host activity's toolbar. Several views here come from the activity layout rather than from this
 * fragment's own layout.
 */
public class UserStoriesFragment extends Fragment {

    public boolean isOtherUser = false;
    public RecyclerView recyclerView;
    public ArrayList<AppItem> searchedUsers = new ArrayList<>();
    public ArrayList<AppItem> userList = new ArrayList<>();
    public UserListAdapter adapter;
    public UserSpinnerAdapter spinnerAdapter;
    public LinearLayoutManager layoutManager;
    public RelativeLayout mainLayout, spinnerLayout;
    public String username;
    public ImageView profileImageView;
    public Context context;
    public ProgressBar progressBar;
    public TextView usernameText;
    public CircleImageView userImage;
    public Spinner userSpinner;
    public TextView userNameText,titleText;



    /**
     * Puts fullName in the spinner header and loads imageUrl into userImage through
     * ProfileImageTarget. It needs onCreateView to have run first, because userNameText and
     * context are assigned there.
     */
    public static void showUserProfile(UserStoriesFragment fragment, String fullName, String imageUrl)
    {

        fragment.userNameText.setText(fullName);

        com.bumptech.glide.Glide.with(fragment.context).load(imageUrl).into(new ProfileImageTarget(fragment));

    }

    public static ResultCallback statusNotifier;

    public boolean spinnerReady;

    public MainActivity activity;

    public UserStoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        context = getContext();
        // The host must be a MainActivity; any other activity throws ClassCastException here.
        activity = (MainActivity) getActivity();

        View view = inflater.inflate(R.layout.content_user_list, container, false);
        // These views belong to the activity's layout, so they are looked up on the activity, not
        // on the inflated view.
        spinnerLayout = (RelativeLayout)activity.findViewById(R.id.rl_spn);
        spinnerLayout.setOnClickListener(new FabClickRelay(this));
        userImage = (CircleImageView)activity.findViewById(R.id.iv_spn_user_img);
        userNameText = (TextView)activity.findViewById(R.id.tv_spn_user_name);
        userSpinner = (Spinner)activity.findViewById(R.id.spn_drop_down);
        titleText = (TextView) activity.findViewById(R.id.tv_title);
        usernameText = view.findViewById(R.id.txt_username);
        profileImageView = view.findViewById(R.id.img_user_profile);
        mainLayout = view.findViewById(R.id.activity_main);
        progressBar = view.findViewById(R.id.progressbar);

        recyclerView = view.findViewById(R.id.recycler_view_user_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);




        // Both adapters are built over userList itself, so they see what the background task adds
        // later. onPostExecute still replaces them with new instances.
        adapter = new UserListAdapter(activity,userList,profileImageView,mainLayout,usernameText);
        spinnerAdapter = new UserSpinnerAdapter(activity,userList,profileImageView,mainLayout,usernameText);
        // When Utils.isNetworkAvailable(context) is false, no load starts and the internet_problem text is shown
        // instead. The list then stays empty.
        if (Utils.isNetworkAvailable(context)) {
            isOtherUser = false;
            // Passing false selects the userList branch in doInBackground. It matches isOtherUser
            // = false, which onPostExecute reads to pick the branch.
            new LoadStoriesTask().execute(false);
        }
        else {
            Utils.showToast(activity, getString(R.string.internet_problem),Toast.LENGTH_LONG);
        }

        return view;
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadStoriesTask extends AsyncTask<Boolean, Boolean, String>
    {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(Boolean... args) {

            try {

                // True reloads searchedUsers for username, and false reloads userList. Each list is
                // cleared before its fetch. If the fetch throws, the exception is printed and
                // swallowed, and the list is left empty.
                if (args[0])
                {
                    searchedUsers.clear();
                    searchedUsers.addAll(StoryFetcher.fetchSearchedUsers(username));

                }
                else
                {
                    userList.clear();

                    userList.addAll(StoryFetcher.fetchFollowingUsers(context));

                }
            }catch (Exception e){e.printStackTrace();}

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);

            // The branch follows the isOtherUser field, not the argument given to execute, so the
            // two must be set together.
            if (isOtherUser)
            {
                adapter = new UserListAdapter(activity,searchedUsers,profileImageView,mainLayout,usernameText);
                // An empty result, including one left by a failed fetch, shows the no_story
                // message.
                if (searchedUsers.size() == 0)
                {

                    Utils.showToast(activity,getString(R.string.no_story),Toast.LENGTH_LONG);
                }
            }
            else
            {
                adapter = new UserListAdapter(activity,userList,profileImageView,mainLayout,usernameText);
                if (userList.size() == 0)
                {

                    Utils.showToast(activity,getString(R.string.no_story),Toast.LENGTH_LONG);

                }
            }

            // The spinner is always built from userList, even when the recycler shows stories.
            spinnerAdapter = new UserSpinnerAdapter(activity,userList,profileImageView,mainLayout,usernameText);
            userSpinner.setAdapter(spinnerAdapter);
            recyclerView.setAdapter(adapter);

        }

    }
    /**
     * Clears the spinner gate and reports "Resumed" through the static statusNotifier, which must be set
     * before this runs. It then reinstalls the click handlers and shows the title instead of the
     * spinner header.
     */
    @Override
    public void onResume() {
        super.onResume();

        // spinnerReady stays false until the spinner, shown by a list click, has reported the
        // item it shows on its first layout. This keeps that report from opening another story.
        spinnerReady = false;
        statusNotifier.onResult(false,"Resumed");

        // The click listener is shared by all adapter instances
        UserListAdapter.clickListener = new UserListAdapter.OnUserClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if(profileImageView.isShown())
                {
                    mainLayout.setVisibility(View.GONE);
                }


                // position indexes adapter.filteredUsers, the list currently shown, not userList.
                // All four fields read below must come from that same list.
                String selectedUsername = adapter.filteredUsers.get(position).username;
                String selectedUserId = adapter.filteredUsers.get(position).userId;

                // fullName is passed as the displayed name and profilePicUrl as the image URL.
                showUserProfile(UserStoriesFragment.this,adapter.filteredUsers.get(position).fullName,adapter.filteredUsers.get(position).profilePicUrl);
                setSpinnerVisible(true);

                statusNotifier.onResult(true,"Item clicked");
                // username and userId are handed to StoryFragment.
                activity.showFragment(StoryFragment.newInstance(selectedUsername,selectedUserId));
            }
        };
        userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The first report after a list click is not a choice: it only sets spinnerReady.
                if (!spinnerReady) {
                    spinnerReady = true;
                    return;
                }

                if(profileImageView.isShown())
                {
                    mainLayout.setVisibility(View.GONE);
                }

                // Spinner positions index userList, because spinnerAdapter is always built over
                // it.
                String selectedUsername = userList.get(position).username;
                String selectedUserId = userList.get(position).userId;
                showUserProfile(UserStoriesFragment.this,userList.get(position).fullName,userList.get(position).profilePicUrl);
                activity.showFragment(StoryFragment.newInstance(selectedUsername,selectedUserId));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });




        setSpinnerVisible(false);

        activity.deleteAllButton.setVisibility(View.GONE);

    }

    /**
     * The spinner header and the title text are shown alternately, never both at once.
     */
    public void setSpinnerVisible(boolean visible)
    {
        if(visible)
        {
            spinnerLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        }
        else
        {
            spinnerLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

}
