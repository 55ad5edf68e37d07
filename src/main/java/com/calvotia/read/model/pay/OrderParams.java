package com.calvotia.read.model.pay;

import java.util.Map;

/**
 * What a page hands BillingManager.pay for the app server's order: the product, the entry it was
 * bought from and that page's extra info. OrderServiceManager sends them with the payment gateway, 2 (Google Play)
 * as its other Play requests send it.
 */
public class OrderParams {

    private String productId;
    private String from;
    private Map<String, Object> page_info;
    private int paymentGateway = 2;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public Map<String, Object> getPage_info() { return page_info; }
    public void setPage_info(Map<String, Object> page_info) { this.page_info = page_info; }
    public int getPaymentGateway() { return paymentGateway; }
}
