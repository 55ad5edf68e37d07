package com.calvotia.read.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.ChapterDetailsBean;

import java.text.DecimalFormat;

public class TextFormatUtils {
    public static final DecimalFormat decimalFormat = new DecimalFormat("#0.0");
    private static final DecimalFormat percentFormat = new DecimalFormat("#0.00");

    /**
     * 10000->10.0K
     */
    public static String formatCount(int size) {
        // A count of 1000 or more gets a K suffix: 1234 gives "1.2K". A smaller count, such as 5,
        // prints the raw number.
        float f = (size / 1.0f) / 1000.0f;
        String text = f < 1.0f ? size + "" : decimalFormat.format(f) + "K";
        return text;
    }

    public static String getLabelByType(int type, Context context) {
        switch (type) {
            case 1:
                return context.getString(R.string.paid);
            case 2:
                return context.getString(R.string.free);
            default:
                return "";
        }
    }

    /**
     * 16进制转换为二进制
     *
     * @return Hex的二进制表示
     */
    public static String hexToBinary(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return "";
        }
        // Throws NumberFormatException on non-hex input. Leading zeros are kept, four bits per hex
        // digit, so "0F" gives "00001111".
        return NumberUtils.hexToBinary(hex);
    }


    /**
     * 判断二进制标记中从左起第 index 位（从 1 开始）是否为 1
     */
    public static boolean isBitFlagSet(ChapterDetailsBean bean) {
        if (bean == null) {
            return false;
        }
        // The index counts from 1 at the leftmost bit, four bits per hex digit. For example, hex "5"
        // gives "0101", so indexes 2 and 4 are set and 5 is out of range.
        int index = bean.getIdx();
        String hexString = bean.getUnlock_status();
        String binaryString = hexToBinary(hexString);
        if (TextUtils.isEmpty(binaryString)) {
            return false;
        }
        // 检查索引是否有效(合法)
        if (index == -1 || index == 0 || index > binaryString.length()) {
            return false;
        }
        char bitValue = binaryString.toCharArray()[index - 1];
        return bitValue == '1';
    }
}
