// Stand-in for Glide's RequestManager (real name; the work is in c.c.a.j).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager extends c.c.a.j {
    public RequestManager(c.c.a.b_2 glide, Context context) {
        super(glide, context);
    }

    public RequestBuilder load(String url) {
        RequestBuilder request = new RequestBuilder(c_4, this, Drawable.class, d);
        request.H = url;
        request.K = true;
        return request;
    }
}
