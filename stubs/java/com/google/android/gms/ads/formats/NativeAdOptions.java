/*
 * Keeps only video options, copied from the builder.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

// Stand-in for AdMob's NativeAdOptions and its Builder.
public class NativeAdOptions {
    public VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
    }

    public static class Builder {
        public VideoOptions videoOptions;

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
