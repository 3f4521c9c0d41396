// Stand-in for AndroidX's PagerAdapter: the pages that the ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    // The page count.
    public abstract int getCount();

    // Makes the page at position, adds its view to container and returns it.
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem is not implemented");
    }

    // Removes the page made by instantiateItem(container, position).
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem is not implemented");
    }

    // Whether view is the page object's view.
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
