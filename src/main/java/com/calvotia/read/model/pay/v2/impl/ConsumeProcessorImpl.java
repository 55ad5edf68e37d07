package com.calvotia.read.model.pay.v2.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calvotia.common.http.callback.ResultCallback;
import app.util.LogUtils;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.pay.OrderServiceManager;
import com.calvotia.read.model.pay.v2.BillingHolder;
import com.calvotia.read.model.pay.v2.BillingPayError;
import com.calvotia.read.model.pay.v2.ConsumeProcessor;
import com.calvotia.read.model.pay.v2.PurchaseFailedTracker;
import com.calvotia.read.model.pay.v2.PurchaseListenerHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ConsumeProcessorImpl extends PurchaseListenerHolder implements PurchasesUpdatedListener, ConsumeProcessor {

    private final BillingHolder billingHolder;
    /**
     * Optional. While null, failures are reported to the listener but not tracked.
     */
    private PurchaseFailedTracker purchaseFailedTracker;

    public ConsumeProcessorImpl(BillingHolder billingHolder) {
        this.billingHolder = billingHolder;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        LogUtils.d("BillingManagerV2", "Play订单状态回调：" + billingResult.getResponseCode() + "_" + billingResult.getDebugMessage());
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                // A null list becomes empty, so handle returns at once and no success is reported.
                handle(list == null ? new ArrayList<>() : list, 0);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                // Cancellation notifies the listener but is not passed to the tracker.
                getPurchaseListener().onPurchaseCancel();
                break;
            default:
                getPurchaseListener().onPurchaseFails(billingResult.getResponseCode(), BillingPayError.Formater.parseMessage(billingResult));
                String debugMsg = billingResult.getDebugMessage();
                // The tracked reason prefers the raw debug message with the code in parentheses,
                // such as "msg(6)". It falls back to the parsed message when the debug text is
                // empty.
                trackPurchaseFailed(!TextUtils.isEmpty(debugMsg) ? debugMsg + "(" + billingResult.getResponseCode() + ")"
                            : BillingPayError.Formater.parseMessage(billingResult));
                break;
        }
    }

    @Override
    public void handle(List<Purchase> purchases, int index) {
        // 逐个处理已购买的订单：上报票据成功后再消耗或确认
        if (purchases.isEmpty()) {
            return;
        }
        // Success is reported only once every item has been skipped or completed.
        if (index >= purchases.size()) {
            getPurchaseListener().onPurchaseSuccess();
            LogUtils.d("BillingManagerV2", "订单完成");
            return;
        }
        Purchase purchase = purchases.get(index);
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            this.handle(purchases, index + 1);
            return;
        }
        String oobId = purchase.getAccountIdentifiers() != null
                    ? purchase.getAccountIdentifiers().getObfuscatedProfileId() : "";
        // Without an order id the token cannot be linked to an order, so the chain stops here with
        // a failure.
        if (TextUtils.isEmpty(oobId)) {
            getPurchaseListener().onPurchaseFails(BillingPayError.CONSUME_WITHOUT_ORDER_INFO.getCode(), BillingPayError.CONSUME_WITHOUT_ORDER_INFO.getMessage());
            trackPurchaseFailed(BillingPayError.CONSUME_WITHOUT_ORDER_INFO.getMessage());
            LogUtils.d("BillingManagerV2", "缺少系统订单Id，无法上报关联Play票据。");
            return;
        }
        try {
            // Keeps only the text before the first '@', so "123@x" becomes "123". If the id is
            // only '@' characters, split returns an empty array. The catch then leaves the id
            // unchanged.
            oobId = oobId.split("@")[0];
        } catch (Exception e) {
        }
        OrderServiceManager.uploadReceipt(oobId, purchase.getPurchaseToken(), new ResultCallback<HttpResult<Void>>() {

            @Override
            public void onSuccess(HttpResult<Void> result) {
                // A server answer of not-success notifies the listener but is not tracked, unlike
                // a transport failure in onFail.
                if (result.isSuccess()) {
                    LogUtils.d("BillingManagerV2", "上报票据成功");
                    consumeAfterReportSuccess(purchase, new OnConsumeResultListener() {
                        @Override
                        public void onResult(BillingResult consumeBillingResult) {
                            if (consumeBillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                LogUtils.d("BillingManagerV2", "消费票据成功");
                                handle(purchases, index + 1);
                            } else {
                                LogUtils.d("BillingManagerV2", "消费票据失败");
                                getPurchaseListener().onPurchaseFails(consumeBillingResult.getResponseCode(),
                                    BillingPayError.Formater.parseMessage(consumeBillingResult));
                                trackPurchaseFailed(BillingPayError.Formater.parseMessage(consumeBillingResult));
                            }
                        }
                    });
                } else {
                    getPurchaseListener().onPurchaseFails(result.getCode(), result.getMessage());
                    LogUtils.d("BillingManagerV2", "上报票据失败:" + result.getCode() + "_" + result.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                getPurchaseListener().onPurchaseFails(errorCode, errorMsg);
                trackPurchaseFailed(errorMsg);
                LogUtils.d("BillingManagerV2", "上报票据失败:" + errorCode + "_" + errorMsg);
            }

            @Override
            public void onDisposable(Disposable disposable) {
            }
        });
    }

    /**
     * 订单上报成功后的消耗
     *
     * @param purchase 支付订单
     */
    private void consumeAfterReportSuccess(Purchase purchase, OnConsumeResultListener listener) {
        // Accounts prefixed "iap_" are consumed, and other unacknowledged purchases are
        // acknowledged. If an item is already acknowledged and not "iap_", neither branch runs.
        // The listener is then never called and the chain does not advance.
        if (purchase.getAccountIdentifiers() != null && purchase.getAccountIdentifiers().getObfuscatedAccountId() != null
                && purchase.getAccountIdentifiers().getObfuscatedAccountId().startsWith("iap_")) {
            //账户标识以iap_开头的订单走消耗流程
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingHolder.getBillingClient().consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                    if (listener != null) {
                        listener.onResult(billingResult);
                    }
                }
            });
        } else if(!purchase.isAcknowledged()) {
            //其他未确认的订单做应答确认处理。
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingHolder.getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    if (listener != null) {
                        listener.onResult(billingResult);
                    }
                }
            });
        }
    }


    /**
     * One callback type serves both consume and acknowledge results, so handle treats them the
     * same.
     */
    interface OnConsumeResultListener {
        void onResult(BillingResult billingResult);
    }

    /**
     * Does nothing while no tracker is bound.
     */
    private void trackPurchaseFailed(String reason) {
        if (purchaseFailedTracker != null) {
            purchaseFailedTracker.track(reason);
        }
    }

    /**
     * 绑定购买失败统计埋点
     * @param tracker
     */
    public void bindPurchaseFailedTracker(PurchaseFailedTracker tracker) {
        // Replaces any earlier tracker.
        this.purchaseFailedTracker = tracker;
    }
}
