// Stand-in for Glide's RequestManagerRetriever, under its real name; a(Activity) is the name the
// shrunken code calls (through c.c.a.b_2.b) and get(Activity) the real one.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    public RequestManager get(Activity activity) {
        return Glide.with(activity);
    }

    public c.c.a.j a(Activity activity) {
        return get(activity);
    }
}
