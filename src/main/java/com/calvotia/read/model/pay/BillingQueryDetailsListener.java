/*
 * Callback contract through which a product-details query hands its list of Google Play
 * ProductDetails back to the caller.
 */
package com.calvotia.read.model.pay;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface BillingQueryDetailsListener{


    /**
     * 查询商品信息成功
     * @param skuDetailsList
     */
    public void onQueryBillingProductDetailsSuccess(List<ProductDetails> skuDetailsList);
}
