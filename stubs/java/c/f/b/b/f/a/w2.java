package c.f.b.b.f.a;

import c.f.b.b.a.y.d_2;

// Stand-in for AdMob's native ad options wrapper (shrunken name c.f.b.b.f.a.w2).
public class w2 {
    public d_2 options;

    public w2(d_2 options) {
        this.options = options;
    }
}
