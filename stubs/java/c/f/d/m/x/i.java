package c.f.d.m.x;

// Stand-in for Firebase's IndexedNode (shrunken name c.f.d.m.x.i): c_4 the node it indexes.
public class i {
    public n c_4;

    public i(n node) {
        this.c_4 = node;
    }

    public static i b(n node) {
        return new i(node);
    }
}
