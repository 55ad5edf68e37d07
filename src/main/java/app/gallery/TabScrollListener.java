package app.gallery;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.ui.widget.VerticalTabLayout;

/**
 * A tap on the part of the tab indicator that hangs over a neighbouring row is taken by the list, so it
 * does not select that row; a drag (beyond the touch slop) scrolls as usual.
 */
public class TabScrollListener implements RecyclerView.OnItemTouchListener {

    public final VerticalTabLayout layout;

    public TabScrollListener(VerticalTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layout.setTouching(VerticalTabLayout.Companion.isIndicatorTouched(layout, e));
                layout.setLastTouchX(e.getX());
                layout.setLastTouchY(e.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(e.getX() - layout.getLastTouchX()) > layout.getTouchSlop()
                        || Math.abs(e.getY() - layout.getLastTouchY()) > layout.getTouchSlop()) {
                    layout.setTouching(false);
                }
                return false;
            case MotionEvent.ACTION_UP:
                boolean tap = layout.isTouching();
                layout.setTouching(false);
                return tap;
            default:
                layout.setTouching(false);
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
