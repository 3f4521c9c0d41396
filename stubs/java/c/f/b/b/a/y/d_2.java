package c.f.b.b.a.y;

import c.f.b.b.a.v;

// Stand-in for AdMob's NativeAdOptions (shrunken name c.f.b.b.a.y.d_2) and its Builder (a_2).
public class d_2 {
    public v videoOptions;

    public d_2(a_2 builder) {
        this.videoOptions = builder.e;
    }

    public static class a_2 {
        public v e;

        public d_2 a() {
            return new d_2(this);
        }
    }
}
