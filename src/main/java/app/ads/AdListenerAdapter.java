/*
 * Ad listener for com.facebook.ads whose click, load and error overrides only call the
 * AbstractAdListener versions; the constructor's AdManager is not kept.
 */
package app.ads;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class AdListenerAdapter extends AbstractAdListener {
    public AdListenerAdapter(AdManager adManager) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        super.onAdClicked(ad);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
    }
}
