/*
 * Fills PlayProduct items with localized Play product details. It checks the connection, queries
 * details for every product with an id, and copies each returned entry onto the products whose id
 * matches. The same list always goes back through the stored listener. Results are withheld after
 * destroy.
 */
package com.calvotia.read.model.pay.v2.impl;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import app.util.LogUtils;
import com.calvotia.read.model.pay.v2.BillingConnector;
import com.calvotia.read.model.pay.v2.BillingHolder;
import com.calvotia.read.model.pay.v2.BillingPayError;
import com.calvotia.read.model.pay.v2.LifecycleObserver;
import com.calvotia.read.model.pay.v2.ProductProcessor;
import com.calvotia.read.model.pay.v2.entity.PlayProduct;
import com.calvotia.read.model.pay.v2.exception.ConnectionException;

import java.util.ArrayList;
import java.util.List;

public class ProductProcessorImpl extends LifecycleObserver implements ProductProcessor {

    private final BillingHolder billingHolder;
    private final BillingConnector billingConnector;
    /**
     * Set by each merge call, so a later call redirects pending results. Cleared on destroy.
     */
    private OnProductsMergeListener onProductsMergeListener;

    public ProductProcessorImpl(BillingHolder billingHolder, BillingConnector billingConnector) {
        this.billingHolder = billingHolder;
        this.billingConnector = billingConnector;
    }

    @Override
    public void onDestroy() {
        onProductsMergeListener = null;
        super.onDestroy();
    }

    @Override
    public <T extends PlayProduct> void mergePlayProduct(T product, OnProductsMergeListener listener) throws ConnectionException {
        // List.of throws NullPointerException for a null product, whereas mergePlayProducts skips
        // null entries.
        mergePlayProducts(List.of(product), listener);
    }

    @Override
    public <T extends PlayProduct> void mergePlayProducts(List<T> products, OnProductsMergeListener listener) throws ConnectionException {
        // Throws before the listener is stored, so a not-ready client never reaches the listener.
        billingConnector.checkReady();
        this.onProductsMergeListener = listener;
        if (products != null && !products.isEmpty()) {
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                // Null items and empty ids are left out of the query but remain in the list passed
                // back.
                if (products.get(i) != null && !TextUtils.isEmpty(products.get(i).getGProductId())) {
                    String productType = products.get(i).getBillingProductType();
                    productList.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(products.get(i).getGProductId())
                            .setProductType(productType)
                            .build());
                }
            }
            if (productList.isEmpty()) {
                LogUtils.d("BillingManagerV2", "待查询商品无匹配商品Id，放弃查询");
                callbackResult(products);
                return;
            }
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();
            billingHolder.getBillingClient().queryProductDetailsAsync(queryProductDetailsParams, (billingResult, result) -> {
                List<com.android.billingclient.api.ProductDetails> list = result.getProductDetailsList();
                // Checked inside the async callback because destroy can happen while the query is
                // in flight.
                if (isDestroyed()) {
                    return;
                }
                // On failure the listener receives onFailed and then result with the products
                // unchanged, so it is called twice.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    callbackFailed(billingResult);
                }

                // An OK response with no details takes the failure log path but still returns the
                // products.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                    // Every product compares against every detail, so two products sharing an id
                    // both receive the same details.
                    for (int i = 0; i < products.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (products.get(i) != null && list.get(j).getProductId().equals(products.get(i).getGProductId())) {
                                products.get(i).setProductDetails(list.get(j));
                            }
                        }
                    }
                    callbackResult(products);
                    LogUtils.d("BillingManagerV2", "查询本地化商品成功");
                } else {
                    LogUtils.d("BillingManagerV2", "查询本地化商品失败" + billingResult.getResponseCode() + "_" + billingResult.getDebugMessage());
                    callbackResult(products);
                }
            });
        } else {
            LogUtils.d("BillingManagerV2", "待查询商品为空，放弃查询");
            callbackResult(products);
        }
    }

    private <T extends PlayProduct> void callbackResult(List<T> products) {
        // Calls the latest listener only while it exists and the observer is alive.
        if (!isDestroyed() && onProductsMergeListener != null) {
            onProductsMergeListener.result(products);
        }
    }

    private void callbackFailed(BillingResult billingResult) {
        // The null check also covers a result object that is missing.
        if (billingResult != null && !isDestroyed() && onProductsMergeListener != null) {
            onProductsMergeListener.onFailed(billingResult.getResponseCode(), BillingPayError.Formater.parseMessage(billingResult));
        }
    }
}
