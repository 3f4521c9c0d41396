package c.f.b.b.a;

// Stand-in for AdMob's AdListener (shrunken name c.f.b.b.a.c_2): hooks with empty bodies, never called by the stand-ins.
public abstract class c_2 {
    // Failed to load
    public void a(n error) {
    }

    // Failed to load (error code)
    public void b(int errorCode) {
    }

    // Closed
    public void k() {
    }

    public void o() {
    }

    public void r() {
    }

    public void s() {
    }

    // Loaded
    public void t() {
    }

    public void u() {
    }
}
