package c.f.b.b.f.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

// Stand-in for AdMob's UnifiedNativeAd implementation (shrunken name c.f.b.b.f.a.f5): a holds the remote ad, c_4 the icon.
public abstract class f5 extends UnifiedNativeAd {
    public Remote a;
    public Image c_4;

    // The remote native ad: destroy, and f() the headline.
    public interface Remote {
        void destroy() throws RemoteException;

        String f() throws RemoteException;
    }

    public static class Image {
        public Drawable b;
    }
}
