// Stand-in for AndroidX's PagerAdapter (shrunken name b.z.a.a_2): the pages that the ViewPager
// b.z.a.b_2 shows.
package b.z.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {

    // The page count.
    public abstract int a();

    // Makes the page at position, adds its view to container and returns it.
    public Object a(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem is not implemented");
    }

    // Removes the page made by a(container, position).
    public void a(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem is not implemented");
    }

    // Whether view is the page object's view.
    public boolean a(View view, Object object) {
        return view == object;
    }
}
