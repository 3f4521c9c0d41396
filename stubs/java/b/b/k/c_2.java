// Stand-in for AndroidX's ActionBarDrawerToggle (shrunken name b.b.k.c_2): the toolbar's navigation
// button opens and closes the drawer, and the button's description follows the drawer.
package b.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.m.a.d_2;

public class c_2 implements DrawerLayout.DrawerListener {

    // Reads and sets the toolbar's navigation icon.
    public static class ToolbarDelegate {
        public final Toolbar toolbar;

        public ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        // Whether the toolbar shows a navigation icon.
        public boolean a() {
            return toolbar.getNavigationIcon() != null;
        }

        public void a(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(description);
        }
    }

    // b_4 the drawer, c the icon, f and g the open and close descriptions, e indicator on,
    // i warned once about a hidden navigation icon.
    public final DrawerLayout b_4;
    public final d_2 c;
    public final int f, g;
    public final ToolbarDelegate a;
    public boolean e = true;
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        b_4 = drawer;
        c = new d_2(activity);
        f = openDescription;
        g = closeDescription;
        a = new ToolbarDelegate(toolbar);
        // The navigation button opens a closed drawer and closes an open one.
        toolbar.setNavigationOnClickListener(view -> {
            if (drawer.d(Gravity.START)) {
                drawer.a(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
        });
    }

    // The drawer position, 0 closed to 1 open, kept as the icon's level.
    public void a(float position) {
        c.setLevel(Math.round(position * 10000));
    }

    @Override
    public void onDrawerOpened(View drawer) {
        a(1);
        if (e) a.toolbar.setNavigationContentDescription(g);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        a(0);
        if (e) a.toolbar.setNavigationContentDescription(f);
    }
}
