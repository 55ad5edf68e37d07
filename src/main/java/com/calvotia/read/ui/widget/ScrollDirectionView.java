/*
 * A NestedScrollView that reports the scroll direction to a single listener. It reports UP when
 * the vertical offset grows past the last value seen, DOWN otherwise, and FREE when a touch ends
 * or is cancelled. The last offset is kept in a float field and updated after each report, and the
 * view always reports itself as focused.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ScrollDirectionView extends NestedScrollView {

    public enum ScrollDirectionEnum {

        UP,

        DOWN,

        FREE
    }

    /**
     * 上一次滑动的值
     */
    private float y = 0;

    private OnScrollDirectionListener onScrollDirectionListener;


    public ScrollDirectionView(Context context) {
        this(context, null);
    }

    public ScrollDirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ScrollDirectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListener();
    }


    private void initListener() {
        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Equal offsets count as DOWN, for example on a horizontal-only change. With a
                // last value of 100, an offset of 120 reports UP and then 100 reports DOWN.
                if (scrollY > y) {
                    if (onScrollDirectionListener != null) {
                        onScrollDirectionListener.onScrollDirection(ScrollDirectionEnum.UP);
                    }
                } else {
                    if (onScrollDirectionListener != null) {
                        onScrollDirectionListener.onScrollDirection(ScrollDirectionEnum.DOWN);
                    }
                }
                // Updated after the report, so the next comparison uses this offset.
                y = scrollY;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction() is compared unmasked, so secondary-pointer ups are not equal to ACTION_UP
        // and do not report FREE.
        if (MotionEvent.ACTION_UP == ev.getAction()
                || MotionEvent.ACTION_CANCEL == ev.getAction()) {
            if (onScrollDirectionListener != null) {
                onScrollDirectionListener.onScrollDirection(ScrollDirectionEnum.FREE);
            }
        }
        // The scroll view still handles every event after the report.
        return super.onTouchEvent(ev);
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener onScrollDirectionListener) {
        this.onScrollDirectionListener = onScrollDirectionListener;
    }

    @Override
    public boolean isFocused() {
        // Always returns true, whatever the real focus state is.
        return true;
    }

    public interface OnScrollDirectionListener {

        void onScrollDirection(ScrollDirectionEnum scrollDirectionEnum);
    }

}
