package c.f.b.b.f.a;

import android.content.Context;

// Stand-in for AdMob's AdLoader builder task (shrunken name c.f.b.b.f.a.ml2): makes the loader builder for an ad unit.
public class ml2 {
    public String adUnitId;

    public ml2(gl2 client, Context context, String adUnitId, db adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public fm2 a(Context context, boolean remote) {
        return new fm2(adUnitId);
    }
}
