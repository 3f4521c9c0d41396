package c.f.b.b.a;

// Stand-in for AdMob's AdRequest (shrunken name c.f.b.b.a.f_2) and its Builder (a_2).
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
