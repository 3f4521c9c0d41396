package app.ads;

import android.graphics.Bitmap;

/**
 * bitmap starts as null, and the other fields stay null until assigned.
 */
public class AppItem {
    public Bitmap bitmap = null;
    public String profilePicUrl;
    public String fullName;
    public String userId;
    public String username;
}
