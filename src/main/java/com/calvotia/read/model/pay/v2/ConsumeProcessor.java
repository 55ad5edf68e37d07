/*
 * Contract for handling the purchases and the response code delivered after a purchase flow.
 */
package com.calvotia.read.model.pay.v2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface ConsumeProcessor {

    /**
     * 处理购买结果
     * @param purchases
     * @param code
     */
    void handle(List<Purchase> purchases, int code);
}
