/*
 * Sums a folder's file sizes recursively and formats a byte count with a unit.
 */
package com.calvotia.read.utils;

import java.io.File;
import java.math.BigDecimal;

public class FileSizeUtils {
    /**
     * 获取指定文件夹的大小
     */
    public static long getFolderSize(File f) {
        long size = 0;
        try {
            File[] fileList = f.listFiles();
            // listFiles returns null for a path that is not a readable directory; the resulting
            // exception is caught, so the size counted so far, possibly 0, is returned.
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     * 单位换算
     */
    public static String formatSize(double size) {
        if (size <= 0) {
            return "0 MB";
        }

        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 bytes the raw double is printed with no space: 500 gives "500.0Byte".
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the shown decimal value before rounding half up:
            // 1536 bytes is 1.5 KB and prints "1.50 KB".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
        }
        // No unit lies above terabytes, so 2048 TB prints "2048.00 TB".
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
    }
}
