/*
 * Takes a Context at construction and builds a WeakReference to it.
 */
package app.ads;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextHolder {

    public ContextHolder(Context context) {
        new WeakReference<>(context);
    }
}
