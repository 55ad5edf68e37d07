/*
 * Callbacks that BillingManager fires to the UI as a purchase moves through order creation, Play
 * checkout, server callback and consumption.
 */
package com.calvotia.read.model.pay;

import com.calvotia.read.model.entity.OrderInfoBean;

/**
 * Description: 支付监听器
 */

public interface BillingPayListener {
    void onStartBillingPay();

    void onCreateOrderSuccess(OrderInfoBean orderInfoBean);

    void onLaunchBillingFlow();

    void onCallbackService();

    void onBillingPaySuccess();

    void onBillingPayFails(int code, String msg);

    void onBillingPayPending();
}
