/*
 * Finds Play purchases that still need handling and passes them to the ConsumeProcessor. execute
 * sends every purchase of one product type that the query returns. checkExistNeedConsumeProduct
 * looks for one purchased item of a given product that still needs handling; if it finds one it
 * reports true and passes only that purchase on, otherwise it reports false. Both first check the
 * connection, and on ConnectionException they call handleConnectionException without calling the
 * listener.
 */
package com.calvotia.read.model.pay.v2.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import app.util.LogUtils;
import com.calvotia.read.model.pay.v2.BillingConnector;
import com.calvotia.read.model.pay.v2.BillingHolder;
import com.calvotia.read.model.pay.v2.ConsumeProcessor;
import com.calvotia.read.model.pay.v2.PurchaseRepairProcessor;
import com.calvotia.read.model.pay.v2.entity.PlayProduct;
import com.calvotia.read.model.pay.v2.exception.ConnectionException;

import java.util.ArrayList;
import java.util.List;

/**
 * 待补单处理器
 */
public class PurchaseRepairProcessorImpl implements PurchaseRepairProcessor {
    private final BillingConnector billingConnector;
    private final BillingHolder billingHolder;
    /**
     * 消耗处理器
     */
    private final ConsumeProcessor consumeProcessor;

    public PurchaseRepairProcessorImpl(BillingHolder billingHolder, BillingConnector billingConnector, ConsumeProcessor consumeProcessor) {
        this.billingHolder = billingHolder;
        this.billingConnector = billingConnector;
        this.consumeProcessor = consumeProcessor;
    }

    @Override
    public void execute(String productType) {
        try {
            billingConnector.checkReady();
            LogUtils.d("BillingManagerV2", "尝试补单");
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(productType)
                    .build();
            billingHolder.getBillingClient().queryPurchasesAsync(
                    queryPurchasesParams,
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            LogUtils.d("BillingManagerV2", "待补单查询结束，存在待补订单数：" + list.size());
                            // The list is passed whatever the response code is, and it is not
                            // filtered by purchase state, so pending purchases reach the consume
                            // processor too.
                            consumeProcessor.handle(list, 0);
                        }
                    });
        } catch (ConnectionException ex) {
            billingConnector.handleConnectionException();
        }

    }

    @Override
    public <T extends PlayProduct> void checkExistNeedConsumeProduct(String productType, T product, OnCheckExistNeedConsumeProductListener listener) {
        try {
            billingConnector.checkReady();
            LogUtils.d("BillingManagerV2", "检查是否存在" + product.getGProductId() + "订单");
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(productType)
                    .build();
            billingHolder.getBillingClient().queryPurchasesAsync(
                    queryPurchasesParams,
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            // For INAPP, any purchased item of this product counts, acknowledged
                            // or not. For SUBS it counts only when not acknowledged, so an
                            // acknowledged subscription of this product is skipped and the
                            // listener gets false.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                                for (Purchase purchase : list) {
                                    // 订阅需要Acknowledged=false才需要进入补单
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                            && purchase.getProducts().contains(product.getGProductId())
                                            && (BillingClient.ProductType.INAPP.equals(productType)
                                            || !purchase.isAcknowledged() && BillingClient.ProductType.SUBS.equals(productType))) {
                                        // The listener hears true before the purchase is handed
                                        // over; only the first match is handled, and the return
                                        // skips the false callback.
                                        if (listener != null) {
                                            // 终止当前购买
                                            listener.onResult(true);
                                        }
                                        List<Purchase> purchases = new ArrayList<>();
                                        purchases.add(purchase);
                                        consumeProcessor.handle(purchases, 0);
                                        return;
                                    }
                                }
                            }
                            if (listener != null) {
                                listener.onResult(false);
                            }
                        }
                    });
        } catch (ConnectionException ex) {
            billingConnector.handleConnectionException();
        }
    }
}
