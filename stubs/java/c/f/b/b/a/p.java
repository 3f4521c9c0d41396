package c.f.b.b.a;

import android.content.Context;

// Stand-in for AdMob's MobileAds (shrunken name c.f.b.b.a.p): there is no ad network to start.
public class p {
    // Starts the SDK; like the real one it refuses a null context, with the given message.
    public static void a(Context context, String appIdOrMessage) {
        if (context == null) throw new NullPointerException(appIdOrMessage);
    }
}
