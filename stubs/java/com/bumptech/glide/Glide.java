// Stand-in for Glide's entry class com.bumptech.glide.Glide (real name; the work is in c.c.a.b_2).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide extends c.c.a.b_2 {
    public static RequestManager with(Context context) {
        return new RequestManager(new Glide(), context);
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return b(context);
    }
}
