// Stand-in for Volley's Volley factory class.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    // A new request queue, ready to send
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
