package com.google.firebase.analytics;

import android.content.Context;

// Stand-in for FirebaseAnalytics: one instance per process; no events are sent anywhere.
public class FirebaseAnalytics {
    public static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
