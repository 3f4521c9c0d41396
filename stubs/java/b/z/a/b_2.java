// Stand-in for AndroidX's ViewPager (shrunken name b.z.a.b_2): a FrameLayout showing the current
// page of its adapter; a horizontal swipe turns the page and the listeners in T are told.
package b.z.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class b_2 extends FrameLayout {

    // OnPageChangeListener: b page selected, a(int) scroll state (0 idle, 1 dragging), a(int, float,
    // int) scrolled.
    public interface i {
        void b(int position);

        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);
    }

    // The page change listeners; created by the caller when null.
    public List<i> T;
    public a_2 adapter;
    public int current;
    // The adapter's object for the current page, or null.
    public Object page;
    public final int touchSlop;
    public float downX, downY;
    public boolean dragging;

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(a_2 adapter) {
        dropPage();
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.a();
        int target = Math.max(0, Math.min(item, count - 1));
        if (target == current && (page != null || count == 0)) return;
        dropPage();
        current = target;
        showPage();
        tell(listener -> listener.b(target));
    }

    public void dropPage() {
        if (page != null) adapter.a(this, current, page);
        page = null;
    }

    public void showPage() {
        if (adapter != null && current < adapter.a()) page = adapter.a(this, current);
    }

    public void tell(Consumer<i> call) {
        if (T != null) for (i listener : new ArrayList<>(T)) call.accept(listener);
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
                    tell(listener -> listener.a(1));
                }
                if (dragging) {
                    for (int n = 0; n < getChildCount(); n++) getChildAt(n).setTranslationX(dx);
                    float offset = getWidth() == 0 ? 0 : Math.abs(dx) / getWidth();
                    tell(listener -> listener.a(current, offset, Math.round(Math.abs(dx))));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) break;
                dragging = false;
                for (int n = 0; n < getChildCount(); n++) getChildAt(n).setTranslationX(0);
                tell(listener -> listener.a(0));
                if (event.getActionMasked() == MotionEvent.ACTION_UP) setCurrentItem(current + (dx < 0 ? 1 : -1));
                break;
        }
        return dragging;
    }
}
