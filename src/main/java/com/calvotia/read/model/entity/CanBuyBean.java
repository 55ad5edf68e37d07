package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Answer to a can-subscribe check: can_buy 1 allows the purchase, otherwise message tells why not.
 */
public class CanBuyBean implements Serializable {

    private int can_buy;
    private String message;

    public int getCanBuy() {
        return can_buy;
    }

    public String getMessage() {
        return message;
    }
}
