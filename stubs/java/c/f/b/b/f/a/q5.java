package c.f.b.b.f.a;

import c.f.b.b.a.y.k;

// Stand-in for AdMob's native-ad-loaded listener wrapper (shrunken name c.f.b.b.f.a.q5).
public class q5 {
    public k.a_2 listener;

    public q5(k.a_2 listener) {
        this.listener = listener;
    }
}
