package app.ads;

import android.graphics.Bitmap;

/**
 * icon starts as null, and the other fields stay null until assigned.
 */
public class AppItem {
    public Bitmap icon = null;
    public String label;
    public String packageName;
    public String versionName;
    public String description;
}
