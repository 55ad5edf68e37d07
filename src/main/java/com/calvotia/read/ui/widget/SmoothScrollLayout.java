/*
 * A RecyclerView that scrolls itself down 5px every 50ms, using a Runnable posted on the app-wide
 * handler, and ignores all touch input. resume sets the run flag, drops any queued post and starts
 * the loop. pause and destroy clear the flag and the queued post, and detaching drops the post as
 * well.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.App;

import java.lang.ref.WeakReference;

/**
 * 功能：自动平滑滚动控件
 */

public class SmoothScrollLayout extends RecyclerView {

    private boolean isRun = true;

    private final boolean isBottom = false;
    /**
     * The flag check stops the loop even if a post runs after the flag has been cleared.
     */
    private Runnable runnable = () -> {
        if (isRun) {
            smoothScroll();
        }
    };

    private static class ScrollHandler extends Handler {
        private final WeakReference<SmoothScrollLayout> view;

        public ScrollHandler(SmoothScrollLayout smoothScrollLayout) {
            view = new WeakReference<SmoothScrollLayout>(smoothScrollLayout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view.get() != null && view.get().isRun()) {
                view.get().smoothScroll();
            }
        }
    }

    public SmoothScrollLayout(Context context) {
        this(context, null);
    }

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new XLinearLayoutManager(context));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the queued step but leaves isRun set. After reattaching, the loop
        // restarts only through resume.
        App.getHandler().removeCallbacks(runnable);
    }

    /**
     * 平行滚动
     */
    public void smoothScroll() {
        // Each step scrolls and then queues the next one: 5px per 50ms, about 100px per second.
        smoothScrollBy(0, 5);
        App.getHandler().postDelayed(runnable, 50);
    }

    public boolean isRun() {
        return isRun;
    }

    public void destroy() {
        pause();
    }

    public void resume() {
        isRun = true;
        // Dropping the queued post first keeps two loops from running at once, which would double
        // the speed.
        App.getHandler().removeCallbacks(runnable);
        smoothScroll();
    }

    public void pause() {
        isRun = false;
        App.getHandler().removeCallbacks(runnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Returning false drops every touch before the children or the list's own scrolling see
        // it.
        return false;
    }

}
