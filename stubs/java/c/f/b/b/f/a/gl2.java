package c.f.b.b.f.a;

// Stand-in for AdMob's client factory (shrunken name c.f.b.b.f.a.gl2).
public class gl2 {
}
