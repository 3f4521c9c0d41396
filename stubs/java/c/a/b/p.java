// Stand-in for Volley's Response (shrunken name c.a.b.p), for its two listener interfaces.
package c.a.b;

public class p {
    // Response.Listener: receives the parsed response on the main thread
    public interface b_2 {
        void a(Object response);
    }

    // Response.ErrorListener: receives the failure on the main thread
    public interface a_2 {
        void a(t error);
    }
}
