package com.calvotia.read.track;

import common.CallbackHolder;

import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.HttpResult;

import http.EventCallback;

import io.reactivex.disposables.Disposable;

import logging.Logger2;

/**
 * 归因上报结果回调：成功后把 Action 分发给 {@link AttributionActionListener}。
 */
public final class ReportCallback implements EventCallback {

    public final CallbackHolder holder;

    public ReportCallback(final CallbackHolder holder) {
        this.holder = holder;
    }

    /**
     * Errors are ignored, so a failed request leaves web2AppReport unset.
     */
    @Override
    public final void onError(final int param1, final String param2) {}

    @Override
    public final void onSubscribe(final Disposable param1) {}

    @Override
    public final void onSuccess(final Object param1) {
        HttpResult body = (HttpResult) param1;
        var dm = DataManager.getInstance();
        // This is set on every success, before the body is checked, so even an empty or
        // unsuccessful response marks the report as done.
        dm.putBoolean("web2AppReport", true);

        Action.JSBridge bridge = body == null ? null : (Action.JSBridge) body.getData();
        // This is called even when the body or bridge is null.
        AttributionReportManager.markFromAttribution(bridge);

        // Only a successful body carrying a bridge action is dispatched. holder.target must be an
        // AttributionActionListener or the cast throws.
        if (body != null && body.isSuccess() && bridge != null && bridge.getJsbridge() != null) {
            Logger2.debug("AttributionReportManager", "请求归因上报成功 回调 onConversionDataSuccess 返回 " +
                " Action = " + bridge.getJsbridge().getAction() +
                "\n map = " + bridge.getJsbridge().getParams().toString());

            // Dispatch the bridge action to the listener
            AttributionActionListener z = (AttributionActionListener) holder.target;
            z.onAction(bridge.getJsbridge());
        }
        // This runs on every success, after any dispatch, including when bridge is null.
        AttributionReportManager.applyAttribution(bridge);
    }
}
