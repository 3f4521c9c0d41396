// Stand-in for AndroidX's DrawerArrowDrawable (shrunken name b.b.m.a.d_2): a plain solid square
// icon; the drawer position is kept as its level.
package b.b.m.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class d_2 extends GradientDrawable {

    public d_2(Context context) {
        // 24dp, the size of a toolbar icon.
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        setSize(size, size);
        setColor(Color.WHITE);
    }
}
