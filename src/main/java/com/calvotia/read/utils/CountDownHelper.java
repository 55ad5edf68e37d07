/*
 * Formats a millisecond duration as a zero-padded hours:minutes:seconds clock string.
 */
package com.calvotia.read.utils;

public class CountDownHelper {

    /**
     * 返回时间格式为00:09:04
     *
     * @param millis 毫秒数
     */
    public static String getFormatTime(long millis) {
        long sec = millis / 1000 % 60;
        long minutes = millis / (60 * 1000) % 60;
        // Hours wrap at 24 and whole days are dropped. For example, 544000 ms gives 4 s, 9 min and
        // 0 h, so "00:09:04", and 90000000 ms (25 h) gives "01:00:00".
        long hours = millis / (60 * 60 * 1000) % 24;

        return String.format("%02d:%02d:%02d", hours, minutes, sec);
    }

}
