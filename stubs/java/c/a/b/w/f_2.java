// Stand-in for Volley's JsonObjectRequest (shrunken name c.a.b.w.f_2); c.a.b.o sends it.
package c.a.b.w;

import c.a.b.p;

import java.util.Collections;
import java.util.Map;

public class f_2 {
    // Volley's method number: 0 GET, 1 POST
    public int method;
    public String url;
    public p.b_2 listener;
    public p.a_2 errorListener;

    public f_2(int method, String url, p.b_2 listener, p.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    // The request headers; callers override it
    public Map<String, String> i() {
        return Collections.emptyMap();
    }
}
