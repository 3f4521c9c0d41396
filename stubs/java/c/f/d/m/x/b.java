package c.f.d.m.x;

// Stand-in for Firebase's ChildKey (shrunken name c.f.d.m.x.b): c_4 the child's name.
public class b {
    public String c_4;

    public b(String name) {
        this.c_4 = name;
    }
}
