package com.calvotia.read.ui.ad;

import androidx.core.view.E0_2;

import com.calvotia.read.track.TaskRunnable;

public final class AdViewState {
    public final E0_2 insetsController;
    public final com.facebook.f_2 facebookLogger;
    public boolean pending;
    public boolean loaded;
    /**
     * Built during field initialization, before the constructor assigns insetsController and
     * facebookLogger.
     */
    public final TaskRunnable taskRunnable = new TaskRunnable(this, 1);

    public AdViewState(E0_2 insetsController, com.facebook.f_2 facebookLogger) {
        this.insetsController = insetsController;
        this.facebookLogger = facebookLogger;
    }
}
