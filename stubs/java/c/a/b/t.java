// Stand-in for Volley's VolleyError (shrunken name c.a.b.t).
package c.a.b;

public class t extends Exception {
    public t(Throwable cause) {
        super(cause);
    }
}
