package c.f.b.b.f.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

// Stand-in for AdMob's native-ad-loaded listener wrapper (shrunken name c.f.b.b.f.a.q5).
public class q5 {
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public q5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
