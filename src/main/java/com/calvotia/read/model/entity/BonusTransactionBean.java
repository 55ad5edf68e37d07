package com.calvotia.read.model.entity;

/**
 * One received-bonus row of the transaction records. status: 1 expired, 2 activated, 3 activatable
 * (for renew_coin coins), 4 used.
 */
public class BonusTransactionBean extends BaseEmptyBean {
    private String id;
    private int bonus;
    private String description;
    private String created_at;
    private String expired_at;
    private int renew_coin;
    private int status;

    /** Placeholder row (view type 4) shown when the list is empty. */
    public static BonusTransactionBean createEmptyBean() {
        BonusTransactionBean bean = new BonusTransactionBean();
        bean.setViewType(4);
        return bean;
    }

    public String getId() {
        return id;
    }

    public int getBonus() {
        return bonus;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public int getRenew_coin() {
        return renew_coin;
    }

    public int getStatus() {
        return status;
    }
}
