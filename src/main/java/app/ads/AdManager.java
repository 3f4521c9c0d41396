/*
 * Loads ads from two networks at once, the Facebook Audience Network SDK and Google Mobile Ads,
 * for a banner slot, a native slot and interstitials. Banner and interstitial loads are skipped
 * when the stored purchase status equals "Purchased", but native loads are not. Both native load
 * paths render into the shared nativeAdContainer, and whichever ad arrives later replaces the
 * other. The interstitials live in static fields, so every AdManager instance shares them, and
 * showInterstitial tries Google's first. Several close, dismiss or video-end callbacks start a new
 * load, so a slot refills after it is used.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.f.b.b.f.a.db;
import c.f.b.b.f.a.f5;
import c.f.b.b.f.a.fm2;
import c.f.b.b.f.a.gl2;
import c.f.b.b.f.a.mk2;
import c.f.b.b.f.a.ml2;
import c.f.b.b.f.a.q5;
import c.f.b.b.f.a.rl2;
import c.f.b.b.f.a.w2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Objects;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class AdManager {


    /**
     * The current Facebook native ad. NativeAdLoadCallback compares each loaded ad against this
     * field to drop stale results, so it must be assigned before loadAd is called.
     */
    public NativeAd facebookNativeAd;
    /**
     * The Google native ad now on screen. It is destroyed when a newer one arrives.
     */
    public UnifiedNativeAd googleNativeAd;
    /**
     * Static, so it is shared by all instances. Each loadFacebookInterstitial call replaces it
     * with a new instance.
     */
    public static InterstitialAd facebookInterstitial;
    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * Must be set by the caller before any native ad finishes loading, because both native render
     * paths call removeAllViews and addView on it.
     */
    public FrameLayout nativeAdContainer;

    public boolean initialized = false;

    /**
     * Adds two banners to the activity's av_banner layout: a Facebook banner 50 dp high and a
     * Google anchored adaptive banner. The activity's layout must contain av_banner.
     */
    public void loadBannerAd(Activity activity) {

        if (getPurchaseStatus(activity).equals("Purchased"))
        {
            return;
        }

        RelativeLayout bannerLayout = activity.findViewById(R.id.av_banner);
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        bannerLayout.addView(adView);

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListenerAdapter(this)).build());


        // This is the same av_banner layout, so both banners end up as children of one
        // RelativeLayout.
        RelativeLayout layout = activity.findViewById(R.id.av_banner);
        com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(activity);
        googleAdView.setAdUnitId(AdKeyManager.getBannerKey(activity));
        layout.addView(googleAdView);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive sizes take a width in dp, not pixels. For example, 1080 px at density 3.0 gives
        // 360 dp, and 1080 px at density 2.625 gives 411.43, which the cast truncates to 411.
        int adWidth = (int)(widthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);



//Google AdView Listener
        googleAdView.setAdSize(adSize);
        // Every callback is empty, so a failed Google banner load is silent and is not retried.
        googleAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }
        });

        //Google Ad Request
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

// Start loading the ad in the background.
        googleAdView.loadAd(adRequest);
    }




    /**
     * Starts two native requests that run side by side: a Facebook NativeAd handled by
     * NativeAdLoadCallback, and a Google native loader handled by the listener below. Both render
     * into nativeAdContainer. Unlike the banner and interstitial loads, this method does not check
     * the purchase status.
     */
    public final void loadNativeAd(final Activity activity) {
        // Instantiate a NativeAd object. The earlier one is destroyed before it is replaced.
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        // The new ad is stored before loadAd is called, so the identity check in
        // NativeAdLoadCallback.onAdLoaded matches this request and rejects results from the
        // destroyed one.
        facebookNativeAd = new NativeAd(activity, activity.getString(R.string.fb_native_advanced_ad_keys));
        NativeAdLoadCallback callback = new NativeAdLoadCallback(this,activity);
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(callback).build());

        String nativeKey = AdKeyManager.getNativeKey(activity);
        Objects.requireNonNull(activity, "context cannot be null");
        gl2 client = rl2.j.b;
        db adapterCreator = new db();
        AdLoader adLoader = null;
        fm2 loaderBuilder = (fm2) new ml2(client, activity, nativeKey, adapterCreator).a(activity, false);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous Google ad is destroyed before its reference is overwritten. If
                // destroy throws, the error is logged and the swap goes ahead.
                if (googleNativeAd != null) {
                    f5 previousAd = (f5) googleNativeAd;
                    try {
                        previousAd.a.destroy();
                    } catch (RemoteException e) {
                        c.f.b.a.t0.b_2.c("", e);
                    }
                }
                googleNativeAd = unifiedNativeAd;
                // The view is inflated with no parent. The container is then cleared, so this view
                // becomes its only child and replaces any Facebook native view.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                inflateAd(unifiedNativeAd, adView, activity);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

        };
        // Each builder step that throws RemoteException is logged, and setup continues with
        // whatever was configured. Only a loader that fails to build stops it.
        try {
            loaderBuilder.a(new q5(loadedListener));
        } catch (RemoteException e) {
            c.f.b.a.t0.b_2.d("Failed to add google native ad listener", e);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video native ads start muted.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);

        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = adOptionsBuilder.build();

        try {
            loaderBuilder.a(new w2(adOptions));
        } catch (RemoteException e) {
            c.f.b.a.t0.b_2.d("Failed to specify native ad options", e);
        }

        // onAdClosed() calls loadNativeAd again, so each such event starts a new pair of requests.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                loadNativeAd(activity);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        try {
            loaderBuilder.a(new mk2(adListener));
        } catch (RemoteException e) {
            c.f.b.a.t0.b_2.d("Failed to set AdListener.", e);
        }

        try {
            // If building the loader throws, the method returns without a Google request. The
            // Facebook request already sent is left running.
            adLoader = new AdLoader(activity, loaderBuilder.o1());
        } catch (RemoteException e) {
            c.f.b.a.t0.b_2.c("Failed to build AdLoader.", e);
            return;
        }

        adLoader.loadAd(new AdRequest(new AdRequest.Builder()));

    }

    /**
     * Returns true when an interstitial was shown and false otherwise. When both are loaded, the
     * Google one is shown and the Facebook one stays ready for the next call. The Facebook one is
     * used when it has loaded and is not invalidated, and googleInterstitial is also non-null.
     */
    public boolean showInterstitial()
    {

        if (googleInterstitial != null && googleInterstitial.isLoaded())
        {

            googleInterstitial.show();
            return true;
        }
        else if (facebookInterstitial != null && googleInterstitial  != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated())
        {
            facebookInterstitial.show();
            return true;
        }
        else
        {

            return false;
        }

    }

    /**
     * Also reloads the Facebook interstitial. The context must be an Activity because of the cast
     * below, otherwise a ClassCastException is thrown. Each call replaces the static Google
     * instance with a new one.
     */
    public void loadGoogleInterstitial(Context context){

            if (getPurchaseStatus(context).equals("Purchased"))
            {
                return;
            }

            loadFacebookInterstitial((Activity) context);
            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            googleInterstitial.setAdUnitId(AdKeyManager.getInterstitialKey(context));
            AdRequest.Builder builder = new AdRequest.Builder();
            googleInterstitial.loadAd(new AdRequest(builder));

            // onAdClosed() sends a new request on the same instance.
            googleInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    googleInterstitial.loadAd(new AdRequest(builder));
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                }

                @Override
                public void onAdLoaded() {

                }
            });
    }

    /**
     * Binds each asset view in the ad_unified layout to adView, fills in the assets the ad
     * provides, then attaches the ad. A missing text, price, store, rating or advertiser asset is
     * set INVISIBLE, so it keeps its space. A missing icon is set GONE, so it takes none.
     */
    private void inflateAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, Activity activity) {

        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        String headline = null;
        try {
            // If reading the headline throws, headline stays null. A TextView shows null as empty
            // text.
            headline = ((f5) nativeAd).a.f();
        } catch (RemoteException e) {
            c.f.b.a.t0.b_2.c("", e);
        }
        headlineView.setText(headline);

        // Hide the optional assets that the ad does not provide.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        f5 adImpl = (f5) nativeAd;
        // The icon branch reads adImpl.c_4, and hides the icon when that is null.
        if (adImpl.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    adImpl.c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view has been set and filled, so the attached ad sees the
        // final views.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController videoController = nativeAd.getVideoController();

        // Only when videoController.hasVideoContent() is true is a DeferredAdLoader attached, which
        // starts a fresh native load when called back.
        if (videoController.hasVideoContent()) {

            // Register a callback that reloads the native ad.
            DeferredAdLoader deferredAdLoader = new DeferredAdLoader(this,activity);
            videoController.setVideoLifecycleCallbacks(deferredAdLoader);
        }
    }
    /**
     * Returns "" when nothing has been stored. Callers compare the result with exactly
     * "Purchased", case-sensitive, so any other value counts as not purchased. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public final String getPurchaseStatus(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("check_Purchased", 0);
        String status = preferences.getString("Value", "");
        return status;
    }

    /**
     * Creates a new Facebook interstitial each call and stores it in the static field, replacing
     * the previous one. A load error is only logged and is not retried.
     */
    public void loadFacebookInterstitial(final Activity activity)
    {
        facebookInterstitial = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial_id));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("FANLogs", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FANLogs", "Interstitial ad dismissed.");
                // Dismissing the ad starts a fresh load on the same activity, so showInterstitial
                // can find a loaded ad next time.
                loadFacebookInterstitial(activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FANLogs", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FANLogs", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FANLogs", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FANLogs", "Interstitial ad impression logged!");
            }
        };

        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


}
