package com.google.android.gms.ads;

// Stand-in for AdMob's AdRequest and its Builder.
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
