// Stand-in for Glide's entry class com.bumptech.glide.Glide.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    // A request manager that loads with this context
    public static RequestManager with(Context context) {
        return new RequestManager(new Glide(), context);
    }

    // The retriever, whose get(Activity) gives a request manager for that activity
    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever();
    }
}
