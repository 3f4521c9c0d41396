/*
 * Entry screen that checks storage permissions and then routes the user to LoginActivity or into
 * the app. onCreate requests the ad keys. It then either posts the routing Runnable at once or
 * asks for both storage permissions with request code 1, and that answer arrives in
 * onRequestPermissionsResult. When a userid is stored, both paths copy the saved cookie, csrf
 * token, user id and session id into StoryFetcher's static fields, so later screens share that
 * session. On the onCreate path a non-purchased user gets an interstitial and a
 * DelayedExitRedirect after 6000 ms. A purchased user gets the redirect with no delay.
 */
package the.xcoders.instastorysaver.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import the.xcoders.instastorysaver.Utils.Utils;

import app.home.BaseActivity;
import app.ads.AdKeyManager;
import app.ads.AdManager;
import app.ads.DelayedExitRedirect;
import app.ads.ExitAdListener;
import app.ads.StoryFetcher;

import the.xcoders.instastorysaver.MainActivity;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class StorySaverSplashActivity extends BaseActivity {
    public final Class<?> mainActivityClass = MainActivity.class;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                try {
                    // Index 1 is read because two permissions were requested together; a cancelled
                    // dialog gives empty arrays, and the resulting exception falls to the catch,
                    // which shows a toast and closes.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // A stored userid equal to the empty string sends the user to
                        // LoginActivity instead of restoring a session.
                        if (Utils.getString(StorySaverSplashActivity.this,"userid").equals("")) {
                            Intent intent = new Intent(StorySaverSplashActivity.this, LoginActivity.class);
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            return;
                        }

                        else {
                            // Reads the keys cooki, csrf, userid and sessionid from Utils;
                            // setCsrfToken receives null as its second argument.
                            StoryFetcher.cookie = Utils.getString(this, "cooki");
                            StoryFetcher.setCsrfToken(Utils.getString(this, "csrf"), null);
                            StoryFetcher.userId = Utils.getString(this, "userid");
                            StoryFetcher.sessionId = Utils.getString(this, "sessionid");
                            // Unlike the onCreate path, this branch opens MainActivity directly,
                            // with no purchase check or interstitial.
                            Intent intent = new Intent(StorySaverSplashActivity.this, mainActivityClass);
                            StorySaverSplashActivity.this.finish();
                            StorySaverSplashActivity.this.startActivity(intent);
                        }

                    } else {
                        Utils.showToast(StorySaverSplashActivity.this, "Please allow permission to enjoy this app",Toast.LENGTH_LONG);
                        finish();
                    }
                }
                catch (Exception e){
                    Utils.showToast(StorySaverSplashActivity.this, "Please allow permission to enjoy this app, try later or restart app",Toast.LENGTH_LONG);
                    finish();
                }
            // Case 1 has no break and falls into the empty default; any other request code does
            // nothing.
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the splash layout is drawn without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_story_saver_splash);
        AdKeyManager.fetchAdKeys(this);
        // Either storage permission already granted is enough to continue; only when neither is
        // granted are both requested.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // Posted with a 0 ms delay, so routing runs after onCreate returns rather than inside
            // it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (Utils.getString(StorySaverSplashActivity.this,"userid").equals("")) {
                        Intent intent = new Intent(StorySaverSplashActivity.this, LoginActivity.class);
                        StorySaverSplashActivity.this.finish();
                        StorySaverSplashActivity.this.startActivity(intent);
                    }

                    else {
                        StoryFetcher.cookie = Utils.getString(StorySaverSplashActivity.this, "cooki");
                        StoryFetcher.setCsrfToken(Utils.getString(StorySaverSplashActivity.this, "csrf"), null);
                        StoryFetcher.userId = Utils.getString(StorySaverSplashActivity.this, "userid");
                        StoryFetcher.sessionId = Utils.getString(StorySaverSplashActivity.this, "sessionid");

                        AdManager adManager = new AdManager();
                        // A purchase status of Purchased skips ads entirely: the redirect is
                        // posted with a 0 ms delay.
                        if (adManager.getPurchaseStatus(StorySaverSplashActivity.this).equals("Purchased")){
                            new Handler().postDelayed(new DelayedExitRedirect(adManager,StorySaverSplashActivity.this), 0);
                        }

                        else {
                            // The interstitial is kept in the static AdManager.googleInterstitial
                            // and gets ExitAdListener after loadAd. DelayedExitRedirect is posted
                            // for 6000 ms whether or not the ad loads.
                            AdManager.googleInterstitial = new InterstitialAd(StorySaverSplashActivity.this);

                            AdManager.googleInterstitial.setAdUnitId(AdKeyManager.getInterstitialKey(StorySaverSplashActivity.this));
                            AdRequest.Builder builder = new AdRequest.Builder();
                            AdRequest adRequest = new AdRequest(builder);
                            AdManager.googleInterstitial.loadAd(adRequest);
                            AdManager.googleInterstitial.setAdListener(new ExitAdListener(adManager,StorySaverSplashActivity.this));

                            new Handler().postDelayed(new DelayedExitRedirect(adManager,StorySaverSplashActivity.this), 6000);
                        }
                    }
                    // Applied after every branch, the login route included.
                    StorySaverSplashActivity.this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                }
            }, 0);
        }
        else {
            ActivityCompat.requestPermissions(this,new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"},
                    1);
        }
    }
}
