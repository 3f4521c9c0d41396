package c.f.d.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import c.f.d.m.x.b;
import c.f.d.m.x.n;

// Stand-in for Firebase's DataSnapshot (shrunken name c.f.d.m.a_2): a the children of the path in key order, b the reference read.
public class a_2 {
    public List<c.f.d.m.x.m> a = new ArrayList<>();
    public m b;

    // An absent node gives no children.
    public a_2(m reference, n node) {
        b = reference;
        if (node == null) return;
        for (Map.Entry<String, n> child : node.children.entrySet()) a.add(new c.f.d.m.x.m(new b(child.getKey()), child.getValue()));
    }
}
