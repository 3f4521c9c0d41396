package c.f.b.b.a;

// Stand-in for AdMob's AdError (shrunken name c.f.b.b.a.a_2).
public class a_2 {
}
