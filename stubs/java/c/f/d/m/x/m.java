package c.f.d.m.x;

// Stand-in for Firebase's NamedNode (shrunken name c.f.d.m.x.m): a child's key (a) and node (b).
public class m {
    public b a;
    public n b;

    public m(b key, n node) {
        this.a = key;
        this.b = node;
    }
}
