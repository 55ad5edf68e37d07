/*
 * Mutable holder for one laid-out line of reader text: its string, baseline, top edge and a type
 * tag taken from three int constants.
 */
package com.calvotia.read.ui.reader;

/**
 * 小说中的一行
 */
public class TxtLine {
    public final static int CONTENT_TYPE = 0;
    public final static int ADS_TYPE = 1;
    public final static int TITLE_TYPE = 2;

    /**
     * Defaults to CONTENT_TYPE, so a line whose type is never set counts as content.
     */
    private int lineType = CONTENT_TYPE;

    public int getLineType() {
        return lineType;
    }

    /**
     * 行文本的内容
     */
    private String text;
    /**
     * 绘制该行文本时的基线
     */
    private float lineBase;
    /**
     * 该行的上边界
     */
    private float lineTop;

    public float getLineBase() {
        return lineBase;
    }

    public float getLineTop() {
        return lineTop;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLineBase(float lineBase) {
        this.lineBase = lineBase;
    }

    public void setLineTop(float lineTop) {
        this.lineTop = lineTop;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }
}
