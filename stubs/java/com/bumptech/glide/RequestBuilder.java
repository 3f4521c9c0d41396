// Stand-in for Glide's RequestBuilder (real name; the loader is c.c.a.i).
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

public class RequestBuilder extends c.c.a.i {
    public RequestBuilder(c.c.a.b_2 glide, c.c.a.j manager, Class<?> type, Context context) {
        super(glide, manager, type, context);
    }

    public void into(ImageView view) {
        a(view);
    }

    public void into(SimpleTarget<?> target) {
        a(target);
    }
}
