/*
 * Formatting helpers for the reader: a text label for a chapter unlock type, a hex-to-binary
 * wrapper, a check of one chapter's bit in its unlock_status, and short counts in thousands with a
 * K suffix.
 */
package com.calvotia.read.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.ChapterDetailsBean;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    /**
     * 数字格式化
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#0.0");
    private static final DecimalFormat KM_DECIMAL_FORMAT = new DecimalFormat("#0.00");

    /**
     * 格式化章节解锁类型
     */
    public static String getTypeLabel(int unlockType, Context context) {
        // Unlock types other than 1 and 2 yield an empty string.
        String label = "";
        if (unlockType == 1) {
            label = context.getString(R.string.reading_previous_chapter_shown_unlock_type_ad);
        } else if (unlockType == 2) {
            label = context.getString(R.string.reading_previous_chapter_shown_unlock_type_coins);
        }
        return label;
    }

    public static String hexToBinary(String hexStr) {
        // Null or empty input returns an empty string before NumberUtils is called.
        if (TextUtils.isEmpty(hexStr)) {
            return "";
        }
        return NumberUtils.hexToBinary(hexStr);
    }

    /**
     * idx is a 1-based position into the binary form of unlock_status. With binary 0110, idx 2
     * reads the '1' and returns true. idx 0, idx -1 or an idx past the string's length returns
     * false.
     */
    public static boolean isChapterFlagSet(ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean == null) {
            return false;
        }
        int idx = chapterDetailsBean.getIdx();
        String binary = hexToBinary(chapterDetailsBean.getUnlock_status());
        if (TextUtils.isEmpty(binary)) {
            return false;
        }
        if (idx != -1 && idx != 0 && idx <= binary.length()) {
            return binary.toCharArray()[idx - 1] == '1';
        } else {
            return false;
        }
    }

    /**
     * 将数值统一处理为k的数值单位
     */
    public static String formatCount(int count) {
        // Counts under 1000 are returned as plain numbers. Larger counts are divided by 1000 and
        // shown with exactly one decimal, so 1500 gives 1.5K and 2000 gives 2.0K.
        float num = ((float) count) / 1000;
        if (num < 1) {
            return count + "";
        }
        return DECIMAL_FORMAT.format(num) + "K";
    }
}
