// Stand-in for Glide's RequestManager.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    public Glide glide;
    public Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    // Starts a Drawable request for the image at this URL
    public RequestBuilder load(String url) {
        RequestBuilder request = new RequestBuilder(glide, this, Drawable.class, context);
        request.model = url;
        request.isModelSet = true;
        return request;
    }
}
