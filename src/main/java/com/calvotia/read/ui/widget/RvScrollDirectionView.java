package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import view.OnScrollIdleListener;

/**
 * RecyclerView that reports the direction of each scroll (UP while the content moves up) and when
 * scrolling stops; RvScrollDirectionListener does the reporting.
 */
public class RvScrollDirectionView extends RecyclerView {

    public enum ScrollDirectionEnum {
        UP,
        DOWN
    }

    /** Running total of vertical scroll. */
    public float scrollDistance;
    public ScrollDirectionCallback scrollDirectionCallback;
    public OnScrollIdleListener scrollIdleListener;

    public RvScrollDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new RvScrollDirectionListener(this));
    }

    public void setOnScrollDirectionListener(ScrollDirectionCallback callback) {
        scrollDirectionCallback = callback;
    }

    public void setOnScrollStatusListener(OnScrollIdleListener listener) {
        scrollIdleListener = listener;
    }
}
