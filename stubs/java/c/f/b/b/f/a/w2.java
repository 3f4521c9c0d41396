package c.f.b.b.f.a;

import com.google.android.gms.ads.formats.NativeAdOptions;

// Stand-in for AdMob's native ad options wrapper (shrunken name c.f.b.b.f.a.w2).
public class w2 {
    public NativeAdOptions options;

    public w2(NativeAdOptions options) {
        this.options = options;
    }
}
