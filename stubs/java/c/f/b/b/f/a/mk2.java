package c.f.b.b.f.a;

import c.f.b.b.a.c_2;

// Stand-in for AdMob's AdListener wrapper (shrunken name c.f.b.b.f.a.mk2).
public class mk2 {
    public c_2 listener;

    public mk2(c_2 listener) {
        this.listener = listener;
    }
}
