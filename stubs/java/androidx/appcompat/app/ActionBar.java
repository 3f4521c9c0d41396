// Stand-in for AndroidX's ActionBar under its real name: the shrunken b.b.k.a_2 does the work.
package androidx.appcompat.app;

public class ActionBar extends b.b.k.a_2 {

    public ActionBar(android.app.ActionBar bar) {
        super(bar);
    }
}
