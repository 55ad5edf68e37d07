/*
 * A ListView that scrolls itself 2px every 10ms and ignores all touches. The loop runs on its own
 * ScrollHandler, which holds the view weakly. Each message calls smoothScroll only while the run
 * flag is set, and smoothScroll queues the next message.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import java.lang.ref.WeakReference;

/**
 * 功能：自动平滑滚动控件
 */

public class SmoothScrollLayout2 extends ListView {

    private boolean isRun = true;

    private final ScrollHandler mHandler;

    private static class ScrollHandler extends Handler {
        /**
         * The weak reference lets the view be collected while a message is still queued. A message
         * that arrives after that does nothing.
         */
        private final WeakReference<SmoothScrollLayout2> view;

        public ScrollHandler(SmoothScrollLayout2 smoothScrollLayout) {
            view = new WeakReference<>(smoothScrollLayout);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view.get() != null && view.get().isRun()) {
                view.get().smoothScroll();
            }

        }
    }

    public SmoothScrollLayout2(Context context) {
        this(context, null);
    }

    public SmoothScrollLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothScrollLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new ScrollHandler(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued message, so the loop stops when the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 平行滚动
     */
    public void smoothScroll() {
        smoothScrollBy(0, 2);
        // 2px every 10ms is about 200px per second, and the interval between steps sets the speed.
        mHandler.sendEmptyMessageDelayed(0, 10);
    }

    public boolean isRun() {
        return isRun;
    }

    public void destroy() {
        pause();
    }

    public void resume() {
        isRun = true;
        // Clearing first keeps a second message chain from starting alongside one already queued.
        mHandler.removeCallbacksAndMessages(null);
        smoothScroll();
    }

    public void pause() {
        // pause clears the flag and drops the message already queued, which stops the loop.
        isRun = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // Every touch is swallowed here, so the list cannot be scrolled or tapped by hand.
        return false;
    }

}
