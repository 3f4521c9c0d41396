// Stand-in for Glide's entry class (shrunken name c.c.a.b_2; com.bumptech.glide.Glide is its real-named subclass).
package c.c.a;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class b_2 {
    // The retriever, whose a(Activity) gives a request manager for that activity
    public static RequestManagerRetriever b(Context context) {
        return new RequestManagerRetriever();
    }

    // A request manager that loads with this context
    public static j c(Context context) {
        return new j(new b_2(), context);
    }
}
