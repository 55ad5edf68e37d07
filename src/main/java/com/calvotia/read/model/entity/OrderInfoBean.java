package com.calvotia.read.model.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An order the backend created; status 1 means paid. trade holds the web checkout of a third-party order.
 */
public class OrderInfoBean implements Serializable {

    @SerializedName("order_id")
    private String orderId;
    private int status;
    private com.calvotia.read.model.TradeResult trade;
    private String transaction_id;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public com.calvotia.read.model.TradeResult getTrade() {
        return trade;
    }

    public String getTransaction_id() {
        return transaction_id;
    }
}
