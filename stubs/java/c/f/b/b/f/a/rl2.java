package c.f.b.b.f.a;

// Stand-in for AdMob's SDK singleton (shrunken name c.f.b.b.f.a.rl2): j is the instance, b its client factory.
public class rl2 {
    public static rl2 j = new rl2();
    public gl2 b = new gl2();
}
