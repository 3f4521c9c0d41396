package c.f.b.b.f.a;

import com.google.android.gms.ads.AdListener;

// Stand-in for AdMob's AdListener wrapper (shrunken name c.f.b.b.f.a.mk2).
public class mk2 {
    public AdListener listener;

    public mk2(AdListener listener) {
        this.listener = listener;
    }
}
