/*
 * Holds a time-limited discount for a novel: an integer discount, identifiers, and expiry and
 * update timestamps kept as strings. The class is Serializable, extends BaseBookActionBean, and
 * its getters and setters hold no logic linking one field to another.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class TimeLimitedDiscountBean extends BaseBookActionBean implements Serializable {
    private int discount;
    private String expired_at;
    private String id;
    private String novel_id;
    private String updated_at;

    public int getDiscount() {
        return discount;
    }

    /**
     * Returns an empty string instead of null when no expiry was set, so callers can call string
     * methods without checking; the field itself still holds null.
     */
    public String getExpired_at() {
        if(expired_at == null)
        {
            return "";
        }
        return expired_at;
    }

    public String getId() {
        return id;
    }

    public String getNovel_id() {
        return novel_id;
    }

    /**
     * Uses the same null-to-empty rule as getExpired_at, while getId and getNovel_id have no guard
     * and can return null.
     */
    public String getUpdated_at() {
        if(updated_at == null)
        {
            return "";
        }
        return updated_at;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
