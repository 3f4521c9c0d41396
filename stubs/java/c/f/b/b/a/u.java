package c.f.b.b.a;

// Stand-in for AdMob's MediaContent (shrunken name c.f.b.b.a.u) and its video callbacks (a_2).
public interface u {
    // Has video content
    boolean a();

    void a(a_2 callbacks);

    abstract class a_2 {
        // Video ended
        public void a() {
        }
    }
}
