/*
 * Keeps the shared Play Billing client connected and receives its connection callbacks itself.
 * After a disconnect it posts retries on the app handler, with the delay growing with retryCount.
 * A successful setup resets that counter, cancels any pending retry, and then runs purchase repair
 * for subscriptions and one-time products. handleConnectionException restarts the retry cycle from
 * zero.
 */
package com.calvotia.read.model.pay.v2.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.common.GoogleApiAvailability;
import app.util.LogUtils;
import com.calvotia.read.App;
import com.calvotia.read.model.pay.v2.BillingConnector;
import com.calvotia.read.model.pay.v2.BillingHolder;
import com.calvotia.read.model.pay.v2.BillingManagerV2;
import com.calvotia.read.model.pay.v2.exception.ConnectionException;

public class BillingConnectorImpl implements BillingConnector, BillingClientStateListener {

    private final BillingHolder billingHolder;
    /**
     * Retries already started since the last success or reset. It sets the next delay and decides
     * when retries stop.
     */
    private int retryCount = 0;
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            startConnection();
            // The count rises only after the attempt is started, so the next disconnect waits 5000
            // ms longer.
            retryCount++;
        }
    };

    public BillingConnectorImpl(BillingHolder billingHolder) {
        this.billingHolder = billingHolder;
    }

    @Override
    public void startConnection() {
        if (billingHolder.getBillingClient().isReady()) {
            LogUtils.d("BillingManagerV2", "已连接，无需进行Billing连接");
        } else {
            LogUtils.d("BillingManagerV2", "进行Billing连接");
            billingHolder.getBillingClient().startConnection(this);
        }
    }

    @Override
    public void checkReady() {
        if (!billingHolder.getBillingClient().isReady()) {
            throw new ConnectionException();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        LogUtils.d("BillingManagerV2", "Billing连接断开");

        // Counts 0 to 3 give delays of 0, 5000, 10000 and 15000 ms. At count 4 nothing more is
        // posted until a reset.
        if (retryCount <= 3) {
            App.getHandler().postDelayed(retryRunnable, retryCount * 5000L);
            LogUtils.d("BillingManagerV2", "尝试重试Billing连接：" + retryCount);
        } else {
            LogUtils.d("BillingManagerV2", "重试Billing连接次数超过约定次数，放弃重试");
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any other code schedules nothing and leaves the counter unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtils.d("BillingManagerV2", "Billing连接成功");
            LogUtils.d("BillingManagerV2", "是否支持订阅：" + billingHolder.getBillingClient().isFeatureSupported("subscriptions"));
            LogUtils.d("BillingManagerV2", "是否支持商品：" + billingHolder.getBillingClient().isFeatureSupported("fff"));
            LogUtils.d("BillingManagerV2", "Play版本：" + GoogleApiAvailability.getInstance().getClientVersion(App.getInstance()));
            retryCount = 0;
            App.getHandler().removeCallbacks(retryRunnable);
            /**
             * 执行订单修复
             */
            BillingManagerV2.getInstance().getPurchaseRepairProcessor().execute(BillingClient.ProductType.SUBS);
            BillingManagerV2.getInstance().getPurchaseRepairProcessor().execute(BillingClient.ProductType.INAPP);
        }
    }

    /**
     * 处理当前Billing连接异常
     */
    @Override
    public void handleConnectionException() {
        // Resetting first makes the next disconnect retry at once, with a fresh budget of four.
        retryCount = 0;
        startConnection();
    }
}
