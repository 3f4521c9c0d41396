// Stand-in for Glide's RequestManagerRetriever.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    /**
     * Unlike Glide, not tied to the activity's lifecycle.
     */
    public RequestManager get(Activity activity) {
        return Glide.with(activity);
    }
}
