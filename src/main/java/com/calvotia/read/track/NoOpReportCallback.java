/*
 * Result callback for attribution reports that takes no action on failure, disposable or success.
 */
package com.calvotia.read.track;

import com.calvotia.read.model.entity.HttpResult;

import com.calvotia.common.http.callback.ResultCallback;

import io.reactivex.disposables.Disposable;

/**
 * 归因上报结果回调：不做处理。
 */
public final class NoOpReportCallback implements ResultCallback {
    @Override
    public final void onFail(final int param1, final String param2) {}

    @Override
    public final void onDisposable(final Disposable param1) {}

    @Override
    public final void onSuccess(final Object param1) {
        // The cast throws ClassCastException if the result is not an HttpResult.
        HttpResult result = (HttpResult) param1;
    }
}
