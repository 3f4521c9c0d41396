// Stand-in for Glide's RequestBuilder: reads the URL or file off the main thread, decodes it
// with BitmapFactory and hands a BitmapDrawable to the view or target on the main thread.
// Like Glide's memory cache, a URL already decoded is handed over at once, on the caller's thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class RequestBuilder {
    // The latest request of each view, so a recycled row shows only its own image
    public static final Map<ImageView, RequestBuilder> latest = new WeakHashMap<>();
    // Bitmaps decoded from URLs; files are read again on each load
    public static final Map<String, Bitmap> memory = new ConcurrentHashMap<>();
    public Context context;
    // The model: an http(s) URL string or a File
    public Object model;
    public boolean isModelSet;

    public RequestBuilder(Glide glide, RequestManager manager, Class<?> type, Context context) {
        this.context = context;
    }

    public void into(ImageView view) {
        latest.put(view, this);
        fetch(drawable -> {
            if (latest.get(view) == this) view.setImageDrawable(drawable);
        });
    }

    @SuppressWarnings("unchecked")
    public <T> void into(SimpleTarget<T> target) {
        fetch(drawable -> target.onResourceReady((T) drawable, null));
    }

    // Decodes the model on a background thread and posts the drawable back to the main thread
    public void fetch(Consumer<BitmapDrawable> done) {
        Object model = this.model;
        Bitmap cached = model instanceof String ? memory.get(model) : null;
        if (cached != null) {
            done.accept(new BitmapDrawable(context.getResources(), cached));
            return;
        }
        new Thread(() -> {
            Bitmap bitmap = decode(model);
            if (bitmap != null) {
                if (model instanceof String) memory.put((String) model, bitmap);
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                new Handler(Looper.getMainLooper()).post(() -> done.accept(drawable));
            }
        }).start();
    }

    // A failed read or decode gives null, and nothing is shown, as with Glide without an error image
    public static Bitmap decode(Object model) {
        try {
            if (model instanceof File) {
                String path = ((File) model).getPath();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) return bitmap;
                // Not an image: a video's first frame is its thumbnail
                try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                    retriever.setDataSource(path);
                    return retriever.getFrameAtTime();
                }
            }
            try (InputStream in = new URL((String) model).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
