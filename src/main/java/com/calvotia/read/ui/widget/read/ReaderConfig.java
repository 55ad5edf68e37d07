package com.calvotia.read.ui.widget.read;

import android.graphics.Paint;

import com.calvotia.read.ui.widget.read.config.ColorsConfig;

/**
 * The reader's page settings that ReadConfigManager builds from the stored choices: the colours of
 * the chosen page background, text size, row spacing, font, page padding ([left, top, right,
 * bottom] in pixels), the paints the page drawers share, and the height kept for an advert line.
 */
public class ReaderConfig {

    public ColorsConfig colors;
    private final int adsSpace;
    private int textSize = 40;
    private int rowsSpace = 40;
    private String textFont = "";
    private final int[] padding = {48, 120, 48, 120};
    private final Paint mMainBodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarginPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mChapterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mChapterTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReaderConfig(int adsSpace) {
        this.adsSpace = adsSpace;
    }

    public ColorsConfig getColorsConfig() {
        return colors;
    }

    public int getAdsSpace() {
        return adsSpace;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getRowsSpace() {
        return rowsSpace;
    }

    public void setRowsSpace(int rowsSpace) {
        this.rowsSpace = rowsSpace;
    }

    /** A paragraph ends with the space of one more row. */
    public int getParagraphSpace() {
        return rowsSpace;
    }

    public String getTextFont() {
        return textFont;
    }

    public void setTextFont(String textFont) {
        this.textFont = textFont;
    }

    public int[] getPadding() {
        return padding;
    }

    public Paint getmMainBodyPaint() {
        return mMainBodyPaint;
    }

    public Paint getmMarginPaint() {
        return mMarginPaint;
    }

    public Paint getmChapterPaint() {
        return mChapterPaint;
    }

    public Paint getmBatteryPaint() {
        return mBatteryPaint;
    }

    public Paint getmChapterTitlePaint() {
        return mChapterTitlePaint;
    }

    public static class Builder {
        public ColorsConfig colors = new ColorsConfig(ColorsConfig.textColors[0], ColorsConfig.textColors[0],
                ColorsConfig.bgColors[0], ColorsConfig.seekBarColors[0]);

        public ReaderConfig build() {
            ReaderConfig config = new ReaderConfig(0);
            config.colors = colors;
            return config;
        }
    }
}
