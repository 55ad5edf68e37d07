package com.calvotia.read.ui.ad;

import android.os.Handler;

import com.calvotia.read.track.TaskRunnable;

public final class AdViewState {
    public final HandlerHolder handlerHolder;
    public final Runnable callback;
    public boolean ready;
    public boolean shown;
    /**
     * Built during field initialization, before the constructor assigns handlerHolder and
     * callback.
     */
    public final TaskRunnable timeoutTask = new TaskRunnable(this, 1);

    public AdViewState(HandlerHolder handlerHolder, Runnable callback) {
        this.handlerHolder = handlerHolder;
        this.callback = callback;
    }

    /** The main-thread handler the timeout task is posted on. */
    public static final class HandlerHolder {
        public final Handler a;

        public HandlerHolder(Handler a) {
            this.a = a;
        }
    }
}
