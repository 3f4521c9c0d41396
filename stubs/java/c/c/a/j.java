// Stand-in for Glide's RequestManager (shrunken name c.c.a.j; com.bumptech.glide.RequestManager is its real-named subclass).
package c.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class j {
    public b_2 c_4;
    public Context d;

    public j(b_2 glide, Context context) {
        c_4 = glide;
        d = context;
    }

    // Starts a Drawable request for the image at this URL
    public i a(String url) {
        i request = new i(c_4, this, Drawable.class, d);
        request.H = url;
        request.K = true;
        return request;
    }
}
