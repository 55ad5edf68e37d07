package com.calvotia.read.ui.ad;

import androidx.core.view.E0_2;

import com.calvotia.read.track.TaskRunnable;

public final class AdViewState {
    public final E0_2 handlerHolder;
    public final Runnable callback;
    public boolean ready;
    public boolean shown;
    /**
     * Built during field initialization, before the constructor assigns handlerHolder and
     * callback.
     */
    public final TaskRunnable timeoutTask = new TaskRunnable(this, 1);

    public AdViewState(E0_2 handlerHolder, Runnable callback) {
        this.handlerHolder = handlerHolder;
        this.callback = callback;
    }
}
