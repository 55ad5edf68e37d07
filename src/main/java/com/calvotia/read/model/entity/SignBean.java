/*
 * Serializable record of one sign-in state: a day count, two int bonus amounts, two flags and a
 * date string, each with a plain getter and setter and no logic between them.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class SignBean implements Serializable {
    /**
     * day : 2
     * bonus : 5
     * is_sign : true
     * pop_ad : true
     * sign_date : 2022-08-22
     */
    private int day;
    /**
     * Absent from the sample in the comment above; it stays 0 if the source data does not supply
     * it.
     */
    private int reward_ad_bonus;
    private int bonus;
    private boolean is_sign;
    private boolean pop_ad;
    /**
     * Kept as a plain string, and nothing here parses or checks its date format.
     */
    private String sign_date;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getReward_ad_bonus() {
        return reward_ad_bonus;
    }

    public void setReward_ad_bonus(int reward_ad_bonus) {
        this.reward_ad_bonus = reward_ad_bonus;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public boolean isPop_ad() {
        return pop_ad;
    }

    public void setPop_ad(boolean pop_ad) {
        this.pop_ad = pop_ad;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }
}
