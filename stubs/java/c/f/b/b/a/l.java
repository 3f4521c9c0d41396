package c.f.b.b.a;

// Stand-in for AdMob's FullScreenContentCallback (shrunken name c.f.b.b.a.l): hooks with empty bodies.
public abstract class l {
    // Dismissed
    public void a() {
    }

    // Failed to show
    public void a(a_2 error) {
    }

    // Shown
    public void b() {
    }
}
