/*
 * Abstract product that subclasses describe through Play Billing identifiers (product type, base
 * plan, offer, offer tags and product ids). It can also carry the ProductDetails fetched from
 * Google Play.
 */
package com.calvotia.read.model.pay.v2.entity;

import com.android.billingclient.api.ProductDetails;

import java.io.Serializable;
import java.util.List;

public abstract class PlayProduct implements Serializable {
    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null until
     * setProductDetails is called again.
     */
    private transient ProductDetails productDetails;

    public abstract String getBillingProductType();

    public abstract String getGBasePlanId();

    public abstract String getGOfferId();

    public abstract List<String> getGOfferTags();

    public abstract String getGProductId();

    public abstract String getProductId();

    public ProductDetails getProductDetails() {
        return this.productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }
}
