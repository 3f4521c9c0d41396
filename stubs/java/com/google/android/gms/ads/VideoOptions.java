package com.google.android.gms.ads;

// Stand-in for AdMob's VideoOptions and its Builder.
public class VideoOptions {
    public boolean startMuted;

    public VideoOptions(Builder builder, Object unused) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        public boolean startMuted;
    }
}
