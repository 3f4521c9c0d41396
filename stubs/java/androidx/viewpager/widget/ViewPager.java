// Stand-in for AndroidX's ViewPager: a FrameLayout showing the current page of its adapter; a
// horizontal swipe turns the page and the listeners in mOnPageChangeListeners are told.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ViewPager extends FrameLayout {

    // Told when a page is selected, when the scroll state changes (0 idle, 1 dragging) and as the
    // page scrolls.
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    // The page change listeners; created by the caller when null.
    public List<OnPageChangeListener> mOnPageChangeListeners;
    public PagerAdapter adapter;
    public int current;
    // The adapter's object for the current page, or null.
    public Object page;
    public final int touchSlop;
    public float downX, downY;
    public boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        dropPage();
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        int target = Math.max(0, Math.min(item, count - 1));
        if (target == current && (page != null || count == 0)) return;
        dropPage();
        current = target;
        showPage();
        tell(listener -> listener.onPageSelected(target));
    }

    public void dropPage() {
        if (page != null) adapter.destroyItem(this, current, page);
        page = null;
    }

    public void showPage() {
        if (adapter != null && current < adapter.getCount()) page = adapter.instantiateItem(this, current);
    }

    public void tell(Consumer<OnPageChangeListener> call) {
        if (mOnPageChangeListeners != null) for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) call.accept(listener);
    }

    // Takes the gesture from the page once it is a one-finger horizontal drag.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    // The page follows the finger; released, it turns to the next page (drag left) or the previous.
    public boolean drag(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getPointerCount() == 1 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    tell(listener -> listener.onPageScrollStateChanged(1));
                }
                if (dragging) {
                    for (int n = 0; n < getChildCount(); n++) getChildAt(n).setTranslationX(dx);
                    float offset = getWidth() == 0 ? 0 : Math.abs(dx) / getWidth();
                    tell(listener -> listener.onPageScrolled(current, offset, Math.round(Math.abs(dx))));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) break;
                dragging = false;
                for (int n = 0; n < getChildCount(); n++) getChildAt(n).setTranslationX(0);
                tell(listener -> listener.onPageScrollStateChanged(0));
                if (event.getActionMasked() == MotionEvent.ACTION_UP) setCurrentItem(current + (dx < 0 ? 1 : -1));
                break;
        }
        return dragging;
    }
}
