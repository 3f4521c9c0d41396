package com.facebook.ads;

// Stand-in for Facebook Audience Network's AdError.
public class AdError {
    public String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
