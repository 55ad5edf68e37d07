/*
 * Relays RecyclerView scroll events to the hooks held by an RvScrollDirectionView. It fires that
 * view's idle listener when scrolling settles and reports a direction on every scroll step. It
 * also keeps a running vertical offset in the view's shared scrollDistance field.
 */
package com.calvotia.read.ui.widget;

import androidx.recyclerview.widget.RecyclerView;

import view.OnScrollIdleListener;

public final class RvScrollDirectionListener extends RecyclerView.OnScrollListener {

    public final RvScrollDirectionView scrollView;

    public RvScrollDirectionListener(RvScrollDirectionView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int s) {
        if (s == RecyclerView.SCROLL_STATE_IDLE) {
            OnScrollIdleListener listener = this.scrollView.scrollIdleListener;
            if (listener != null) listener.onScrollIdle();
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        // In practice this is dy > 0, so a positive delta reports UP and a zero or negative delta
        // reports DOWN.
        if (this.scrollView.scrollDistance + (float) dy > this.scrollView.scrollDistance) {
            ScrollDirectionCallback callback = this.scrollView.scrollDirectionCallback;
            if (callback != null) callback.onScrollDirectionChanged(RvScrollDirectionView.ScrollDirectionEnum.UP);
        } else {
            ScrollDirectionCallback callback = this.scrollView.scrollDirectionCallback;
            if (callback != null) callback.onScrollDirectionChanged(RvScrollDirectionView.ScrollDirectionEnum.DOWN);
        }
        // The total is updated after the callback, so the callback still sees the previous total.
        this.scrollView.scrollDistance += (float) dy;
    }
}
