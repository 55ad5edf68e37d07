package com.calvotia.read.model.pay.v2;

/**
 * Bound to the consume processor during a purchase and cleared in onPageClose().
 */
public interface PurchaseFailedTracker {

    /**
     * 执行埋点上报
     * @param token
     */
    void track(String token);
}
