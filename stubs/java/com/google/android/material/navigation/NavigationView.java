// Stand-in for Material's NavigationView: a vertical LinearLayout that shows its header children
// from the layout and, below them, one tappable row per item of the menu its app:menu names.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    // Told of the tapped item.
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public final Menu menu;
    public OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Taps on the drawer stay in it instead of reaching the content below.
        setClickable(true);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        // The app declares the "menu" attribute; found by name, as this library has no R of its own.
        int attr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
        int menuRes = values.getResourceId(0, 0);
        values.recycle();
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
    }

    // The rows go below the header children, which the layout has added by now.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int n = 0; n < menu.size(); n++) {
            MenuItem item = menu.getItem(n);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(view -> {
                if (listener != null) listener.onNavigationItemSelected(item);
            });
            addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
