/*
 * Shows a list of image files in a swipeable pager with back, delete and share controls. It also
 * loads a banner ad and an interstitial ad unless the "check_Purchased" preference holds
 * "Purchased". imageFiles, currentPosition and statusNotifier are static and must be set before
 * the activity starts, because onCreate reads them straight away. The page listener keeps
 * currentPosition in step with the pager, and the delete and share handlers both act on the file
 * at that index. A counter in the "first_ad" preferences, read by getAdCounter and raised by
 * incrementAdCounter, decides which back navigation calls loadInterstitialAd.
 */
package the.xcoders.instastorysaver.CustomActivities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.AdKeyManager;
import app.ads.AdManager;
import app.ads.ResultCallback;
import app.viewer.pager.ImagePagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class ImageViewerActivity extends AppCompatActivity {

    public androidx.viewpager.widget.ViewPager viewPager;
    public TextView positionText;
    public static RelativeLayout deleteButton;
    public static RelativeLayout shareButton;
    public static RelativeLayout backButton;
    public static RelativeLayout overlay;
    public static RelativeLayout textLayout;
    /**
     * Deletions remove entries from this same list in place, and onCreate and the delete handler
     * build the pager adapter from it.
     */
    public static List<File> imageFiles;
    /**
     * Called with (true, "File Deleted") after each delete of an existing file, so it must be
     * non-null by then.
     */
    public static ResultCallback statusNotifier;
    /**
     * Index of the shown page. It starts at the caller's value, is then updated by the page
     * listener, and is read by delete and share.
     */
    public static int currentPosition;
    public ImagePagerAdapter adapter;
    public int deleteFlag;
    public InterstitialAd interstitialAd;

    /**
     * Does nothing once the "check_Purchased" preference holds "Purchased". Otherwise it uses
     * interstitialAd, which onCreate creates only under the same check, so this must not be reached
     * before onCreate.
     */
    public final void loadInterstitialAd() {
        // The default "" means a missing value counts as not purchased.
        String checkPurchase = getSharedPreferences("check_Purchased",MODE_PRIVATE).getString("Value","");
        if(!checkPurchase.equals("Purchased")){
            // An ad that is already loaded is shown now. Otherwise a new one is requested, and
            // InterstitialCallback shows it once onAdLoaded fires.
            if(interstitialAd.isLoaded()){
                interstitialAd.show();
            } else {
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                interstitialAd.loadAd(new AdRequest(requestBuilder));
            }
            // The listener is replaced on each call, so at most this one is attached.
            interstitialAd.setAdListener(new InterstitialCallback());
        }
    }

    @Override
    public void onBackPressed() {
        //show ad
        if (getAdCounter()==4) {
            // At 4 the ad is shown and the counter reset to 0, and the increment below then makes
            // it 1. For example, a count of 3 becomes 4 after this press, and the next press shows
            // the ad.
            loadInterstitialAd();
            SharedPreferences.Editor editor = getSharedPreferences("first_ad", MODE_PRIVATE).edit();
            editor.putInt("Value", 0);
            editor.apply();
        }
        incrementAdCounter();
        // Hands over to the dispatcher for the normal back behaviour, which finishes the activity
        // when no callback handles it.
        mOnBackPressedDispatcher.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // show the status bar in black
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Leaves fullscreen so the status bar shows. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // needed for setStatusBarColor to take effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        setContentView(R.layout.activity_image_viewer);

        String checkPurchase = getSharedPreferences("check_Purchased",MODE_PRIVATE).getString("Value","");
        // interstitialAd stays null when purchased; loadInterstitialAd checks the same preference
        // before touching it.
        if(!checkPurchase.equals("Purchased")){
        AdManager bannerAdManager = new AdManager();
        bannerAdManager.loadBannerAd(this);
        //interstitial
            this.interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AdKeyManager.getInterstitialKey(this));
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            interstitialAd.loadAd(new AdRequest(requestBuilder));
        }

        viewPager = findViewById(R.id.pager);
        positionText = findViewById(R.id.textviewposition);
        deleteButton = findViewById(R.id.img_delete);
        shareButton = findViewById(R.id.img_farword);
        backButton = findViewById(R.id.img_back);
        overlay = findViewById(R.id.hidethis);
        textLayout = findViewById(R.id.text_layout);

        // An empty listener still makes the layout clickable, so taps on it are consumed instead
        // of reaching views beneath it.
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The overlay is hidden 1.5 seconds after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                overlay.setVisibility(View.INVISIBLE);
            }
        }, 1500);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show ad
                if (getAdCounter()==4) {
                    loadInterstitialAd();
                    SharedPreferences.Editor editor = getSharedPreferences("first_ad", MODE_PRIVATE).edit();
                    editor.putInt("Value", 0);
                    editor.apply();
                }
                // The counter is raised here and again inside onBackPressed, so one tap adds two.
                // For example, from 2 it goes to 3 here and 4 there, and the next tap shows the ad
                // and leaves the counter at 2.
                incrementAdCounter();
                onBackPressed();
            }
        });

        // Shows a 1-based position, so index 0 of 5 files reads "1/5".
        positionText.setText(currentPosition + 1 + "/" + ImageViewerActivity.imageFiles.size());

        if (imageFiles != null) {

            adapter = new ImagePagerAdapter(this, imageFiles);
            viewPager.setAdapter(adapter);

        }
        // Opens on the page the caller chose.
        viewPager.setCurrentItem(currentPosition);

        androidx.viewpager.widget.ViewPager.OnPageChangeListener pageChangeListener = new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    positionText.setText(position + 1 +
                            "/" + ImageViewerActivity.imageFiles.size());
                } catch (Exception ignored) {
                }
                try {
                    // This is the shared index that the delete and share handlers read.
                    currentPosition = position;
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        // register the page change listener on the pager
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(pageChangeListener);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(ImageViewerActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(ImageViewerActivity.this);
                }
                builder.setMessage("Delete?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    deleteFlag = 1;
                                } catch (Exception ignored) {
                                }
                                // Captured before removal, because the list shrinks and the later
                                // checks need the old index.
                                int deletedPosition = currentPosition;
                                File file = imageFiles.get(currentPosition);
                                // The removal, broadcasts and notifier run only when the file
                                // exists; otherwise confirming does nothing.
                                if (file.exists()) {
                                    file.delete();
                                    imageFiles.remove(currentPosition);
                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // These media broadcasts tell the system about the file's
                                        // path so its media entry can be updated after the delete.
                                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri contentUri = Uri.fromFile(file);
                                        mediaScanIntent.setData(contentUri);
                                        ImageViewerActivity.this.sendBroadcast(mediaScanIntent);
                                    } else {
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                    }
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    // After removal, an index equal to the new size means the last
                                    // file was deleted. For example, deleting index 4 of 5 leaves
                                    // size 4, so the viewer closes.
                                    if (deletedPosition == ImageViewerActivity.imageFiles.size()) {
                                        onBackPressed();
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    } else {
                                        // The adapter is rebuilt from the shortened list, so the
                                        // same index now shows the next file. For example,
                                        // deleting index 2 of 5 leaves the former index 3 shown as
                                        // "3/4".
                                        adapter = new ImagePagerAdapter(ImageViewerActivity.this, imageFiles);
                                        viewPager.setAdapter(adapter);
                                        viewPager.setCurrentItem(deletedPosition);
                                        positionText.setText(deletedPosition + 1 + "/" + ImageViewerActivity.imageFiles.size());
                                    }
                                    statusNotifier.onResult(true, "File Deleted");
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View view) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... voids) {
                        // Runs on a background thread and reads the current file at the moment the
                        // task runs.
                        File file = imageFiles.get(currentPosition);
                        // The authority must match a FileProvider declared for this package, or
                        // getUriForFile throws IllegalArgumentException.
                        Uri fileUri = FileProvider.getUriForFile(ImageViewerActivity.this,
                                getApplicationContext().getPackageName() + ".my.package.name.provider",
                                file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "InstaStorySaver: Save Instagram Stories"+"\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                        // Grants the receiving app read access to the content URI; without it,
                        // that app cannot open the file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("*/*");
                        ImageViewerActivity.this.startActivity(Intent.createChooser(intent, "Share files to.."));
                        return null;
                    }
                }.execute();
            }
        });
    }
    public final int getAdCounter() {
        SharedPreferences prefs = getSharedPreferences("first_ad", MODE_PRIVATE);
        // A counter that was never stored reads as 0.
        return prefs.getInt("Value", 0);
    }

    public final void incrementAdCounter() {
        int value = getAdCounter();
        SharedPreferences.Editor editor = getSharedPreferences("first_ad", MODE_PRIVATE).edit();
        // Stores the read value plus one; for example, 3 is saved as 4.
        editor.putInt("Value", value+=1);
        editor.apply();
    }
    /**
     * Attached again on each loadInterstitialAd call. Only onAdLoaded() acts; the other hooks do
     * nothing.
     */
    public class InterstitialCallback extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLoaded() {
            // Once loadInterstitialAd has attached this listener, each ad it requests is shown as
            // soon as it finishes loading.
            interstitialAd.show();
        }

        @Override
        public void onAdClosed() {
        }
    }

}
