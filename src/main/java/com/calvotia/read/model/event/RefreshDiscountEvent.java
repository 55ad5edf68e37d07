/*
 * Immutable pair of an int discount and an int book type, both set in the constructor and exposed
 * only through getters.
 */
package com.calvotia.read.model.event;

/**
 * 折扣信息
 */

public class RefreshDiscountEvent {
    private int discount;
    private int bookType;

    public RefreshDiscountEvent(int discount, int bookType) {
        this.discount = discount;
        this.bookType = bookType;
    }

    public int getDiscount() {
        return discount;
    }

    public int getBookType() {
        return bookType;
    }
}
