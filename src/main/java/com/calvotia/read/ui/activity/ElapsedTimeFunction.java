/*
 * Stamps pageStartTime on the activity with SystemClock.elapsedRealtime, a boot-relative clock
 * that wall-clock changes don't shift, and returns Unit.
 */
package com.calvotia.read.ui.activity;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ElapsedTimeFunction implements Function0<Unit> {
    public final ActivityWebViewActivity activity;

    public ElapsedTimeFunction(ActivityWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {

        activity.pageStartTime = SystemClock.elapsedRealtime();
        return Unit.INSTANCE;
    }
}
