package com.google.android.gms.ads;

// Stand-in for AdMob's VideoController and its VideoLifecycleCallbacks.
public interface VideoController {
    boolean hasVideoContent();

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
