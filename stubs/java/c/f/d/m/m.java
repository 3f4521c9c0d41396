package c.f.d.m;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.IOException;

import c.f.d.m.v.l;
import c.f.d.m.x.n;

// Stand-in for Firebase's Query (shrunken name c.f.d.m.m): a path (b) in a database (a), to listen to.
public class m {
    public g_2 a;
    public l b;

    public m(g_2 database, l path) {
        this.a = database;
        this.b = path;
    }

    // Adds a value listener: called once on the main thread with this path's data as the file holds it; with no file, never.
    public void a(r listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            n node = a.read();
            if (node == null) return;
            for (String key : b.segments) node = node == null ? null : node.children.get(key);
            a_2 snapshot = new a_2(this, node);
            main.post(() -> listener.a(snapshot));
        } catch (IOException | JSONException e) {
            // An unreadable file cancels the listener, as a refused read does.
            main.post(() -> listener.a(new b_2(e)));
        }
    }
}
