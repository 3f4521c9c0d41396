package c.f.b.b.f.a;

import android.os.RemoteException;

// Stand-in for AdMob's AdLoader builder (shrunken name c.f.b.b.f.a.fm2): keeps what it is given.
public class fm2 {
    public String adUnitId;
    public q5 loadedListener;
    public w2 options;
    public mk2 adListener;

    public fm2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(q5 loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public void a(w2 options) throws RemoteException {
        this.options = options;
    }

    public void a(mk2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    // Builds the loader: this builder serves as it.
    public fm2 o1() throws RemoteException {
        return this;
    }
}
