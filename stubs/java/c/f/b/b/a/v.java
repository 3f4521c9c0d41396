package c.f.b.b.a;

// Stand-in for AdMob's VideoOptions (shrunken name c.f.b.b.a.v) and its Builder (a_2).
public class v {
    public boolean a;

    public v(a_2 builder, Object unused) {
        this.a = builder.a;
    }

    public static class a_2 {
        // Start muted
        public boolean a;
    }
}
