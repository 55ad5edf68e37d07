/*
 * Holds one reader colour scheme as four ints (text, battery, page background, seek bar) with
 * plain getters and setters. It also keeps three public static theme arrays of four entries each,
 * so one index from 0 to 3 is valid in all of them.
 */
package com.calvotia.read.ui.widget.read.config;

import android.graphics.Color;

import com.calvotia.read.R;

public class ColorsConfig {
    private int mTextColor;
    private int mBatteryColor;
    private int pageBgColor;
    private int seekBarColor;
    public static int[] bgColors = new int[]{0xFFFFFFFF, 0xFFF2E9D6, 0xFFCAE4C7, 0xFF141414};//page background color
    /**
     * Entries are drawable resource ids, not colour ints.
     */
    public static int[] seekBarColors = new int[]{R.drawable.r8_f5f6f7_bg, R.drawable.r8_eae0c9_bg, R.drawable.r8_bbdfb6_bg, R.drawable.r8_444444_bg};//bottom skeBar background color
    /**
     * Only index 3 differs from Color.BLACK.
     */
    public static int[] textColors = new int[]{Color.BLACK, Color.BLACK, Color.BLACK, 0xFF999999};//text color
    /**
     * Leaves all four fields at 0 until the setters run.
     */
    public ColorsConfig() {

    }

    public ColorsConfig(int mTextColor, int mBatteryColor, int pageBgColor, int seekBarColor) {
        this.mTextColor = mTextColor;
        this.mBatteryColor = mBatteryColor;
        this.pageBgColor = pageBgColor;
        this.seekBarColor = seekBarColor;
    }

    public int getSeekBarColor() {
        return seekBarColor;
    }

    public void setSeekBarColor(int seekBarColor) {
        this.seekBarColor = seekBarColor;
    }

    public int getPageBgColor() {
        return pageBgColor;
    }

    public void setPageBgColor(int pageBgColor) {
        this.pageBgColor = pageBgColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public int getBatteryColor() {
        return mBatteryColor;
    }

    public void setBatteryColor(int mBatteryColor) {
        this.mBatteryColor = mBatteryColor;
    }
}
