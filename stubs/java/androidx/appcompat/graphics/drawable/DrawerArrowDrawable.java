// Stand-in for AndroidX's DrawerArrowDrawable: a plain solid square icon; the drawer position is
// kept as its level.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawerArrowDrawable extends GradientDrawable {

    public DrawerArrowDrawable(Context context) {
        // 24dp, the size of a toolbar icon.
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        setSize(size, size);
        setColor(Color.WHITE);
    }
}
