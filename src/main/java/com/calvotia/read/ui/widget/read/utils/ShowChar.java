/*
 * Per-character layout record: the char, its measured width, its offset in the text being broken,
 * plus a rect and a selection flag.
 */
package com.calvotia.read.ui.widget.read.utils;

import android.graphics.RectF;

public class ShowChar {
    /**
     * 每个字符在当前页的矩形区域
     */
    public RectF rectF;
    /**
     * 每个字符在行中的字符
     */
    public char charData;

    /**
     * 每个字符在章节中的下标
     */
    public int indexInChapter;

    /**
     * 标记每个字符是否选中
     */
    public boolean selected = false;
    public float charWidth = 0;
}
