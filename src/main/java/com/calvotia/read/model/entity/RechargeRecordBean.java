package com.calvotia.read.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One purchase row of the transaction records: amount in cents, created_at an ISO time until the
 * page formats it.
 */
public class RechargeRecordBean extends BaseEmptyBean {
    private String title;
    private String sub_title;
    @SerializedName("price")
    private int amount;
    @SerializedName("paid_at_iso")
    private String created_at;

    /** Placeholder row (view type 4) shown when the list is empty. */
    public static RechargeRecordBean createEmptyBean() {
        RechargeRecordBean bean = new RechargeRecordBean();
        bean.setViewType(4);
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
