/*
 * Holds a product list with a title, a weekend flag, and a seconds value from which
 * getRemaining_times computes a live countdown on each call.
 */
package com.calvotia.read.model.entity;

import java.util.List;

public class ProductInfoLimitedBean {

    private List<ProductInfoBean> list;
    private String title;

    /**
     * remaining_times : 10099 倒计时,秒
     * is_weekend : true  是否周末 周末需要显示特惠价格，否则显示的是市场价
     */

    private long remaining_times;
    private boolean is_weekend;

    public List<ProductInfoBean> getList() {
        return list;
    }

    public void setList(List<ProductInfoBean> list) {
        this.list = list;
    }

    /**
     * Returns the stored value minus the current Unix time in seconds, so the result drops by one
     * each second and goes negative once that moment passes; for example, stored 1000100 read at
     * 1000000 gives 100.
     */
    public long getRemaining_times() {
        long currTime = System.currentTimeMillis() / 1000L;
        return remaining_times - currTime;
    }

    public void setRemaining_times(long remaining_times) {
        this.remaining_times = remaining_times;
    }


    public boolean getIs_weekend() {
        return is_weekend;
    }

    public void setIs_weekend(boolean is_weekend) {
        this.is_weekend = is_weekend;
    }

    /**
     * A null title becomes an empty string, so callers can display it without a null check.
     */
    public String getTitle() {
        if (title == null)
            return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
