// Stand-in for Volley's Request, for its HTTP method numbers (JsonObjectRequest takes them).
package com.android.volley;

public abstract class Request {
    public interface Method {
        int GET = 0;
    }
}
