/*
 * Sets up the whole process at startup. It starts the Audience Network and AdMob SDKs and an
 * AppOpenManager unless the "check_Purchased" preference holds "Purchased". It installs a crash
 * handler that passes every uncaught exception on to the previous default handler, and publishes
 * itself through the static instance field.
 */
package the.xcoders.instastorysaver.Utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;

import com.facebook.ads.AudienceNetworkAds;

import app.ads.ContextHolder;

import the.xcoders.instastorysaver.AdsHelper.AppOpenManager;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class App extends Application {

    public static App instance;
    public ContextHolder storage;


    public Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * Forwards to the handler captured in onCreate, so crashes still reach the system's default
     * handling.
     */
    public Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {

            defaultExceptionHandler.uncaughtException(thread, throwable);
        }
    };
    @Override
    public void onCreate() {
        super.onCreate();

        String checkPurchase = getSharedPreferences("check_Purchased",MODE_PRIVATE).getString("Value","");
        if (!checkPurchase.equals("Purchased")) {
            // Initialize the Audience Network SDK
            AudienceNetworkAds.initialize(this);
            //admob
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            // Initialize the AppOpenManager
            new AppOpenManager(this);
        }
        // The previous handler is captured before crashHandler replaces it, because crashHandler
        // forwards to it.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        instance = this;
    }

    /**
     * Creates the ContextHolder on first use from the application context. The method is
     * synchronized so that threads calling it at the same time get the same single instance.
     */
    public synchronized ContextHolder getStorage() {

        if (storage == null)
            storage = new ContextHolder(getApplicationContext());
        return storage;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes from secondary dex files can
        // load when startup code needs them.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Toast.makeText(getApplicationContext(), "app terminated", Toast.LENGTH_LONG).show();
    }
}
