// Stand-in for Volley's Response, for its two listener interfaces.
package com.android.volley;

public class Response {
    // Receives the parsed response on the main thread
    public interface Listener {
        void onResponse(Object response);
    }

    // Receives the failure on the main thread
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
