package com.calvotia.read.model.pay;

/**
 * A Play purchase the app server has not yet settled, or one whose consume failed (type 1), kept in
 * the pay-record table (DBHelper) under the user's id and keyed in BillingManager by its receipt.
 */
public class PayOrderRecord {

    private String userId;
    private String orderId;
    private String receipt;
    private String name;
    private String googleCode;
    private int type;
    private String transactionId;
    private String price;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getReceipt() { return receipt; }
    public void setReceipt(String receipt) { this.receipt = receipt; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGoogleCode() { return googleCode; }
    public void setGoogleCode(String googleCode) { this.googleCode = googleCode; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
