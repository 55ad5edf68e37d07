/*
 * Carries the outcome of breaking one row: the measured chars placed, how many input chars the row
 * consumes, and the row's text.
 */
package com.calvotia.read.ui.widget.read.utils;

import java.util.List;

public class BreakResult {
    public List<ShowChar> showChars = null;
    /**
     * 断行成功时，换行的字符个数
     */
    public int chartNums;
    /**
     * 是否为完整一行
     */
    public boolean isFullLine;
    /**
     * 实际一行的内容，不包含被断词的汉字
     */
    public String lineData;
    /**
     * 一行做完整行以后，最后一个字符是否为换页符
     */
    public boolean endWithWrapMark;

    public boolean hasData() {
        return showChars != null && showChars.size() > 0;
    }
}
