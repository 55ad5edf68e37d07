/*
 * Handles the attribution report response. Any success callback sets the web2AppReport flag, which
 * ReportRunnable reads for is_first_open, passes the response's JSBridge data, possibly null, to
 * AttributionReportManager, and forwards the inner Action to the listener only when the response
 * succeeded and carries one.
 */
package com.calvotia.read.track;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.disposables.Disposable;

import logging.Logger2;

/**
 * 归因上报结果回调：成功后把 Action 分发给 {@link AttributionActionListener}。
 */
public final class ReportCallback implements ResultCallback<HttpResult<Action.JSBridge>> {

    public final AttributionActionListener listener;

    public ReportCallback(final AttributionActionListener listener) {
        this.listener = listener;
    }

    /**
     * A failed request leaves web2AppReport unset, so a later gcd timeout report still sends
     * is_first_open as 1.
     */
    @Override
    public final void onFail(final int param1, final String param2) {}

    @Override
    public final void onDisposable(final Disposable param1) {}

    @Override
    public final void onSuccess(final HttpResult<Action.JSBridge> body) {
        var dm = DataManager.getInstance();
        // Set before the body is examined, so even a null or unsuccessful body marks the report as
        // done.
        dm.putBoolean("web2AppReport", true);

        Action.JSBridge bridge = body == null ? null : body.getData();
        AttributionReportManager.markFromAttribution(bridge);

        // Only a successful body carrying a bridge action is dispatched.
        if (body != null && body.isSuccess() && bridge != null && bridge.getJsbridge() != null) {
            Logger2.debug("AttributionReportManager", "请求归因上报成功 回调 onConversionDataSuccess 返回 " +
                " Action = " + bridge.getJsbridge().getAction() +
                "\n map = " + bridge.getJsbridge().getParams().toString());

            // Dispatch the bridge action to the listener
            listener.onAction(bridge.getJsbridge());
        }
        // Runs whether or not the listener was called, with bridge possibly null.
        AttributionReportManager.getInstance().applyAttribution(bridge);
    }
}
