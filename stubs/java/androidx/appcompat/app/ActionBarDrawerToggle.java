// Stand-in for AndroidX's ActionBarDrawerToggle: the toolbar's navigation button opens and closes
// the drawer, and the button's description follows the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    // Reads and sets the toolbar's navigation icon.
    public static class ToolbarCompatDelegate {
        public final Toolbar mToolbar;

        public ToolbarCompatDelegate(Toolbar toolbar) {
            this.mToolbar = toolbar;
        }

        // Whether the toolbar shows a navigation icon.
        public boolean isNavigationVisible() {
            return mToolbar.getNavigationIcon() != null;
        }

        public void setActionBarUpIndicator(Drawable icon, int description) {
            mToolbar.setNavigationIcon(icon);
            mToolbar.setNavigationContentDescription(description);
        }
    }

    // mSlider is the icon; mWarnedForDisplayHomeAsUp is set once it warned about a hidden
    // navigation icon.
    public final DrawerLayout mDrawerLayout;
    public final DrawerArrowDrawable mSlider;
    public final int mOpenDrawerContentDescRes, mCloseDrawerContentDescRes;
    public final ToolbarCompatDelegate mActivityImpl;
    public boolean mDrawerIndicatorEnabled = true;
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        mDrawerLayout = drawer;
        mSlider = new DrawerArrowDrawable(activity);
        mOpenDrawerContentDescRes = openDescription;
        mCloseDrawerContentDescRes = closeDescription;
        mActivityImpl = new ToolbarCompatDelegate(toolbar);
        // The navigation button opens a closed drawer and closes an open one.
        toolbar.setNavigationOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
        });
    }

    // The drawer position, 0 closed to 1 open, kept as the icon's level.
    public void setPosition(float position) {
        mSlider.setLevel(Math.round(position * 10000));
    }

    @Override
    public void onDrawerOpened(View drawer) {
        setPosition(1);
        if (mDrawerIndicatorEnabled) mActivityImpl.mToolbar.setNavigationContentDescription(mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        setPosition(0);
        if (mDrawerIndicatorEnabled) mActivityImpl.mToolbar.setNavigationContentDescription(mOpenDrawerContentDescRes);
    }
}
