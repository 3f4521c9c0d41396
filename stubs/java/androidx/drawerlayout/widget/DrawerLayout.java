// Stand-in for AndroidX's DrawerLayout: a FrameLayout whose child with a start layout_gravity is
// the drawer, shown over the content only while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    // Told when a drawer opens or closes.
    public interface DrawerListener {
        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }

    // The layout params of the children; layout_gravity marks the drawer.
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    // The drawer listeners; created by the caller when null.
    public List<DrawerListener> mListeners;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    // A drawer starts closed and, once open, lies above the content.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == drawer(Gravity.START)) {
            child.setVisibility(GONE);
            child.setElevation(16 * getResources().getDisplayMetrics().density);
        }
    }

    // The child whose layout_gravity is the given side, or null.
    public View drawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int n = 0; n < getChildCount(); n++) {
            int g = ((FrameLayout.LayoutParams) getChildAt(n).getLayoutParams()).gravity;
            if (g != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return getChildAt(n);
            }
        }
        return null;
    }

    // Whether the drawer on that side is open.
    public boolean isDrawerOpen(int gravity) {
        View drawer = drawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        show(gravity, true);
    }

    // Closes the drawer on that side.
    public void closeDrawer(int gravity) {
        show(gravity, false);
    }

    public void show(int gravity, boolean open) {
        View drawer = drawer(gravity);
        if (drawer == null || isDrawerOpen(gravity) == open) return;
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (mListeners == null) return;
        for (DrawerListener listener : new ArrayList<>(mListeners)) {
            if (open) listener.onDrawerOpened(drawer);
            else listener.onDrawerClosed(drawer);
        }
    }
}
