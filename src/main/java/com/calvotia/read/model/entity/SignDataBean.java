/*
 * Stores one check-in day's state: reward amounts, a check-in flag, a date string, a status code
 * and a day number. Two boolean helpers read the int codes. Its fields are public, so they can be
 * changed without the setters, and the helpers see such changes immediately.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class SignDataBean implements Serializable {

    public int bonus = 0;
    public int coin = 0;
    public int is_check_in = 0;
    public String check_in_date;
    /**
     * status starts at 1, so a new object reports canAdCheckIn() false until status becomes 2.
     */
    public int status = 1;
    public int day = 0;


    /**
     * True only when status is exactly 2. For example, status 1 (the default) or 3 both give
     * false.
     */
    public boolean canAdCheckIn() {
        return status == 2;
    }

    public int getBonus() {
        return bonus;
    }

    public String getCheck_in_date() {
        return check_in_date;
    }

    public int getCoin() {
        return coin;
    }

    public int getDay() {
        return day;
    }

    public int getIs_check_in() {
        return is_check_in;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when is_check_in is exactly 1. The default 0 and any other value give false.
     */
    public boolean isSign() {
        return is_check_in == 1;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setIs_check_in(int is_check_in) {
        this.is_check_in = is_check_in;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
