/*
 * Stores one purchasable product: store codes, display and local prices, reward amounts (bonus,
 * coin, present, benefit_bonus), an action and web link, a hot flag, a priority, and lists of ids
 * it unlocks. Values are only stored and returned. The exceptions are action, local_price and
 * price, whose getters replace null with "" or "0".
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable {

    private String id;
    /**
     * price and local_price are Strings. Any numeric use needs parsing by the caller, and
     * getPrice's "0" fallback keeps a missing price parseable as zero.
     */
    private String price;
    private int percent;
    private int present;
    private int present_currency;
    private int bonus;
    private String google_code;
    private String apple_code;
    private String action;
    private String h5_url;
    private boolean is_hot;
    private String local_price;
    private int priority;
    /**
     * benefit_bonus starts at 0 explicitly, the same as Java's int default.
     */
    private int benefit_bonus = 0;


    /**
     * A null action reads as "", so string comparisons on it need no null check.
     */
    public String getAction() {
        return action==null?"":action;
    }

    public String getApple_code() {
        return apple_code;
    }

    public int getBenefit_bonus() {
        return benefit_bonus;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCoin() {
        return coin;
    }

    public String getGoogle_code() {
        return google_code;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getId() {
        return id;
    }

    /**
     * A missing local price reads as "", while a missing price reads as "0". The two fallbacks
     * differ, so check each separately.
     */
    public String getLocal_price() {
        return local_price==null?"":local_price;
    }

    public int getPercent() {
        return percent;
    }

    public int getPresent() {
        return present;
    }

    public int getPresent_currency() {
        return present_currency;
    }

    public String getPrice() {
        return price==null?"0":price;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * unlock_ids and unlock_idx are separate lists. Nothing here keeps them the same length or
     * aligned by index.
     */
    public List<String> getUnlock_ids() {
        return unlock_ids;
    }

    public List<Integer> getUnlock_idx() {
        return unlock_idx;
    }

    /**
     * is_hot is a primitive boolean, so it reads false when never set.
     */
    public boolean isIs_hot() {
        return is_hot;
    }

    /**
     * These fields follow the getters that read them. Java allows methods to use instance fields
     * declared later.
     */
    private int coin;
    private List<String> unlock_ids;
    private List<Integer> unlock_idx;


    public void setAction(String action) {
        this.action = action;
    }

    public void setApple_code(String apple_code) {
        this.apple_code = apple_code;
    }

    public void setBenefit_bonus(int benefit_bonus) {
        this.benefit_bonus = benefit_bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setGoogle_code(String google_code) {
        this.google_code = google_code;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public void setLocal_price(String local_price) {
        this.local_price = local_price;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public void setPresent_currency(int present_currency) {
        this.present_currency = present_currency;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUnlock_ids(List<String> unlock_ids) {
        this.unlock_ids = unlock_ids;
    }

    public void setUnlock_idx(List<Integer> unlock_idx) {
        this.unlock_idx = unlock_idx;
    }
}
