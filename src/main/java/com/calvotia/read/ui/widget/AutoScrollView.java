/*
 * RecyclerView with a vertical linear layout that ignores user touch and is moved by a runnable
 * posted to a main-thread handler.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.track.TaskRunnable;

public class AutoScrollView extends RecyclerView {

    public boolean autoScrolling = true;
    public final Handler scrollHandler = new Handler(Looper.getMainLooper());
    public final TaskRunnable scrollRunnable = new TaskRunnable(this, 10);

    public AutoScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        // Claims every touch event, so children never receive taps or scroll gestures.
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Declining the event leaves the gesture unused, so the user cannot drag the list.
        return false;
    }

    /** Starts scrolling (again): the scroll step runs after 30 ms and goes on while autoScrolling is set. */
    public final void startScroll() {
        autoScrolling = true;
        // Posting on the main looper means the step runs on the UI thread, whichever thread calls
        // this.
        scrollHandler.postDelayed(scrollRunnable, 30L);
    }
}
