/*
 * Defines the four reader page themes, each bundling a numeric index with the resource ids and one
 * parsed color that the reader page needs for that theme. getReadTheme maps the page background
 * setting stored in ReadConfigManager to a theme by matching it against each index, and falls back
 * to WIGHT for any value with no match.
 */
package com.calvotia.read.ui.reader;

import android.graphics.Color;

import com.calvotia.read.model.db.ReadConfigManager;

public enum ReadThemeEnum {

    /**
     * Arguments in order: index, empty view drawable, background color, status text color,
     * description text color, line color as a parsed color, book icon. WIGHT and BLACK share the
     * same line color and book icon.
     */
    WIGHT(0,2131231651,2131100848,
            2131099732,
            2131099743,
            Color.parseColor("#D2D2D2"),
            2131755135),

    YELLOW(1,2131231056,2131099768,
            2131099732,
            2131099743,
            Color.parseColor("#DFD4BA"),
            2131755145),

    GREEN(2,2131230919,2131099757,
            2131099732,
            2131099743,
            Color.parseColor("#B0D4AB"),
            2131755136),

    BLACK(3,2131230909,2131099727,
            2131099743,
            2131099738,
            Color.parseColor("#D2D2D2"),
            2131755135);

    /**
     * Indexes 0 to 3 are distinct, so the lookup in getReadTheme matches at most one constant.
     */
    private final int index;
    private final int emptyDrawable;
    private final int backgroundColor;
    private final int statusTextColor;
    private final int desTextColor;
    /**
     * The only field filled from Color.parseColor, so it already holds an ARGB color int.
     */
    private final int lineColor;
    private final int bookIconRes;

    ReadThemeEnum(int index, int emptyViewRes, int backgroundColor, int statusTextColor,
                  int desTextColor, int lineColor, int bookIconRes) {
        this.index = index;
        this.emptyDrawable = emptyViewRes;
        this.backgroundColor = backgroundColor;
        this.statusTextColor = statusTextColor;
        this.desTextColor = desTextColor;
        this.lineColor = lineColor;
        this.bookIconRes = bookIconRes;
    }

    /**
     * 获取当前阅读页的主题配置
     * @return 阅读页色值枚举
     */
    public static ReadThemeEnum getReadTheme() {
        // Example: a stored value of 2 returns GREEN; 7 or -1 matches nothing and falls through to
        // WIGHT.
        int themeIndex = ReadConfigManager.getInstance().getPageBg();
        for (ReadThemeEnum themeEnum : values()) {
            if (themeEnum.getIndex() == themeIndex) {
                return themeEnum;
            }
        }
        // 默认值
        return WIGHT;
    }

    public int getIndex() {
        return index;
    }

    public int getEmptyDrawable() {
        return emptyDrawable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getDesTextColor() {
        return desTextColor;
    }

    public int getBookIconRes() {
        return bookIconRes;
    }
}
