/*
 * Plain holder for one pending order: a Long row id, the owning user id, the order id and an int
 * type code, exposed through final getters and setters.
 */
package com.calvotia.read.model.db;

public class UserThirdPendingOrderBean {

    private Long id;
    private String userId;
    private String orderId;
    /**
     * This is a primitive int, so an instance made with the no-argument constructor starts at type
     * 0 rather than null.
     */
    private int type;

    public UserThirdPendingOrderBean(Long id, String userId, String orderId,
            int type) {
        this.id = id;
        this.userId = userId;
        this.orderId = orderId;
        this.type = type;
    }

    public UserThirdPendingOrderBean() {
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
