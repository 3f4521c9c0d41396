package com.facebook.ads;

// Stand-in for Facebook Audience Network's AdSize.
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    public int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
