// Stand-in for AndroidX's SearchView: the framework SearchView, whose close button goes by the
// app's id search_close_btn.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.Resources;

public class SearchView extends android.widget.SearchView {

    // The query text listener; both methods have bodies, so a caller overrides only what it needs.
    public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
        default boolean onQueryTextSubmit(String query) {
            return false;
        }

        default boolean onQueryTextChange(String newText) {
            return false;
        }
    }

    // The menu inflater makes it from android:actionViewClass with this constructor.
    public SearchView(Context context) {
        super(context);
        // The code finds the close button by the app's id, not the framework's.
        findViewById(Resources.getSystem().getIdentifier("search_close_btn", "id", "android"))
                .setId(getResources().getIdentifier("search_close_btn", "id", context.getPackageName()));
    }
}
