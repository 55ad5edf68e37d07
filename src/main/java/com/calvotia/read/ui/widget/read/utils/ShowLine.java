/*
 * One laid-out row in a chapter's line list: its text, height, y position and a type constant. The
 * five constants tell title, ad gap, content, row gap and paragraph gap rows apart, and
 * getLineData rebuilds row text from measured chars.
 */
package com.calvotia.read.ui.widget.read.utils;

import java.util.List;

public class ShowLine {

    public String lineData;

    public float lineHeight;

    public int y;

    /**
     * 行得类型 1：为标题行，2:为广告位(间距），3：内容行
     */

    public int lineType;

    /**
     * 标题类型
     */
    public static final int TITLE_TYPE = 1;
    /**
     * 广告位(间距)
     */
    public static final int ADS_TYPE = 2;
    /**
     * 内容类型
     */
    public static final int CONTENT_TYPE = 3;
    /**
     * 行间距
     */
    public static final int ROWS_SPACING_TYPE = 4;
    /**
     * 段落间距类型
     */
    public static final int PARAGRAPH_SPACING_TYPE = 5;

    /**
     * Appends each charData in list order; null or empty input gives an empty string.
     */
    public static String getLineData(List<ShowChar> showChars) {
        String text = "";
        if (showChars == null || showChars.size() == 0) return text;
        for (ShowChar showChar : showChars) {
            text += showChar.charData;
        }
        return text;

    }
}
