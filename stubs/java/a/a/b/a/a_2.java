// Stand-in for Volley's Volley factory class (shrunken name a.a.b.a.a_2).
package a.a.b.a;

import android.content.Context;

import c.a.b.o;

public class a_2 {
    // A new request queue, ready to send
    public static o b(Context context) {
        return new o();
    }
}
