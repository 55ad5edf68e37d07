/*
 * Describes one calendar day for sign-in data: its year, zero-based month, day, week, name,
 * selectable and today flags, timestamp, a sign-type code, and an attached SignDataBean. The
 * format methods build zero-padded "month-day" and "year-month-day" strings from the fields.
 */
package com.calvotia.read.model.entity;

public class DateInfo {

    /**
     * FIRST_SIGN and FIRST_SIGN_AGO share the value 1, so a signType of 1 matches both; the codes
     * run from 1 to 5.
     */
    public final static int FIRST_SIGN = 1;

    public final static int FIRST_SIGN_AGO = 1;

    public final static int FIRST_SIGN_AMONG = 2;

    public final static int FIRST_SIGN_TODAY = 3;

    public final static int FIRST_SIGN_LATER = 4;

    public final static int CURR_TIME_LATER = 5;
    public int year; //年
    public int month; //月份 0-11，代表1-12月
    public int day;
    public int week;
    public String name;
    public boolean canSelect;
    public long timestamp;
    public boolean isToday = false;
    public int signType;
    public SignDataBean signDataBean;

    public final String formatDate() {
        // The year is not padded, while month and day always have at least two digits, so month 2
        // with day 9 ends in "-03-09".
        return year + "-" + formatMonth() + "-" + formatDay();
    }

    public final String formatDay() {
        // Any day below 10 gets a leading "0", including day 0, which gives "00".
        if (day < 10) {
            return "0" + day;
        }
        return day + "";
    }

    public final String formatMonth() {
        String sb = "";
        if ((month + 1) < 10) {
            // Appending the int 0 to a String adds the character "0", which pads months 0 to 8
            // (January to September).
            sb += 0;
        }
        sb += (month + 1);
        return sb;
    }

    public final SignDataBean getSignDataBean() {
        return signDataBean;
    }

    public final boolean isToday() {
        return isToday;
    }

    public final int getSignType() {
        return signType;
    }

    public final boolean canSelect() {
        return canSelect;
    }

    /**
     * Month and day as in formatDate: month 0 with day 5 gives "01-05".
     */
    public final String mdFormat() {
        return formatMonth() + "-" + formatDay();
    }

    public final String getName() {
        return name;
    }

    public final void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final void setWeek(int week) {
        this.week = week;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setToday(boolean today) {
        this.isToday = today;
    }

    public final void setSignType(int signType) {
        this.signType = signType;
    }

    public final void setSignDataBean(SignDataBean signDataBean) {
        this.signDataBean = signDataBean;
    }
}
