package c.f.d.m;

// Stand-in for Firebase's ValueEventListener (shrunken name c.f.d.m.r): a(a_2) the data, a(b_2) cancelled.
public interface r {
    void a(a_2 snapshot);

    void a(b_2 error);
}
