/*
 * Renders a loaded Facebook native ad into the AdManager's shared nativeAdContainer. onAdLoaded
 * inflates fb_native_ad, fills its text views, adds an AdOptionsView, and registers the layout for
 * clicks. It then swaps the layout in as the container's only child. The other callbacks do
 * nothing.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

public class NativeAdLoadCallback  implements NativeAdListener {

    public final AdManager adManager;
    public final Activity activity;

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // loadNativeAd destroys and replaces facebookNativeAd. A late callback from an earlier ad
        // therefore fails this identity check and is ignored.
        NativeAd nativeAd = adManager.facebookNativeAd;
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        // Inflate Native Ad into Container
        nativeAd.unregisterView();
        NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_ad, null);
        LinearLayout adChoicesContainer = (LinearLayout) adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        // The choices container is cleared first, so repeated loads do not stack options views.
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView iconView = (MediaView) adLayout.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) adLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) adLayout.findViewById(R.id.native_ad_media);
        TextView socialContextView = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
        TextView bodyView = (TextView) adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button callToAction = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);

        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        // When there is no call to action, the button is set INVISIBLE rather than GONE, so the
        // layout keeps its space. The text is set either way.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable. The media and icon
        // views are passed separately.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToAction);
        nativeAd.registerViewForInteraction(adLayout, mediaView, iconView, clickableViews);

        // Replaces whatever the container held, including a Google native view added by AdManager.
        adManager.nativeAdContainer.removeAllViews();
        adManager.nativeAdContainer.addView(adLayout);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native Ad Impression
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    public NativeAdLoadCallback(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }
}
