package c.f.b.b.a.y;

import c.f.b.b.a.u;

// Stand-in for AdMob's UnifiedNativeAd (shrunken name c.f.b.b.a.y.k): no ad ever loads, so none exists.
public abstract class k {
    // Advertiser
    public abstract String a();

    // Body
    public abstract String b();

    // Call to action
    public abstract String c();

    // Price
    public abstract String d();

    // Star rating
    public abstract Double e();

    // Store
    public abstract String f();

    // Media content
    public abstract u g();

    // OnUnifiedNativeAdLoadedListener
    public interface a_2 {
        void a(k ad);
    }
}
