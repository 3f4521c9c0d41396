// Stand-in for Volley's JsonObjectRequest; RequestQueue sends it.
package com.android.volley.toolbox;

import com.android.volley.Response;

import java.util.Collections;
import java.util.Map;

public class JsonObjectRequest {
    // Volley's method number: 0 GET, 1 POST
    public int method;
    public String url;
    public Response.Listener listener;
    public Response.ErrorListener errorListener;

    public JsonObjectRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    // The request headers; callers override it
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }
}
