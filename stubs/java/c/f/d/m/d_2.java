package c.f.d.m;

import c.f.d.m.v.l;

// Stand-in for Firebase's DatabaseReference (shrunken name c.f.d.m.d_2): a Query at a path.
public class d_2 extends m {
    public d_2(g_2 database, l path) {
        super(database, path);
    }

    // The key: the last path segment, or null at the root.
    public String a() {
        return b.isEmpty() ? null : b.segments.get(b.segments.size() - 1);
    }
}
