// Stand-in for Volley's RequestQueue: sends each request with
// HttpURLConnection on a background thread (instagram.com URLs pointed at the instagram.url base by
// the jsoup stand-in's map) and delivers the JSONObject or the error on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class RequestQueue {
    public Handler main = new Handler(Looper.getMainLooper());

    // Adds the request and sends it at once
    public void add(JsonObjectRequest request) {
        new Thread(() -> send(request)).start();
    }

    public void send(JsonObjectRequest request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(f.b.e.b_2.map(request.url)).openConnection();
            connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Like Volley, an HTTP error status is an error, not a response
            int status = connection.getResponseCode();
            if (status >= 400) throw new IOException("HTTP " + status);
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject response = new JSONObject(body);
            main.post(() -> request.listener.onResponse(response));
        } catch (Exception e) {
            VolleyError error = new VolleyError(e);
            main.post(() -> request.errorListener.onErrorResponse(error));
        }
    }
}
