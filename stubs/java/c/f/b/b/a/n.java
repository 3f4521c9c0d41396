package c.f.b.b.a;

// Stand-in for AdMob's LoadAdError (shrunken name c.f.b.b.a.n).
public class n extends a_2 {
}
