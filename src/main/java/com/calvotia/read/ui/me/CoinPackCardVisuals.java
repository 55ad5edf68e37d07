/*
 * Immutable value object for a coin-pack card's look: three drawable resource IDs and two packed
 * ARGB colors. Equality, hashing and printing use all five fields.
 */
package com.calvotia.read.ui.me;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * 金币套餐卡片视觉样式。
 */
public final class CoinPackCardVisuals {

    @DrawableRes
    public final int background;
    @DrawableRes
    public final int vipIcon;
    @DrawableRes
    public final int arrowIcon;
    @ColorInt
    public final int titleColor;
    @ColorInt
    public final int descColor;

    /**
     * The five ints are stored exactly as given. Swapping two arguments that carry the same
     * annotation still compiles, so order matters to callers.
     */
    public CoinPackCardVisuals(@DrawableRes int background,
                               @DrawableRes int vipIcon,
                               @DrawableRes int arrowIcon,
                               @ColorInt int titleColor,
                               @ColorInt int descColor) {
        this.background = background;
        this.vipIcon = vipIcon;
        this.arrowIcon = arrowIcon;
        this.titleColor = titleColor;
        this.descColor = descColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a null check.
        if (!(other instanceof CoinPackCardVisuals)) {
            return false;
        }
        CoinPackCardVisuals visuals = (CoinPackCardVisuals) other;
        return background == visuals.background
                && vipIcon == visuals.vipIcon
                && arrowIcon == visuals.arrowIcon
                && titleColor == visuals.titleColor
                && descColor == visuals.descColor;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals order with multiplier 31, so equal objects hash alike. For
        // example, fields 1,2,3,4,5 give 33, then 1026, then 31810, then 986115. Real resource IDs
        // overflow and wrap silently.
        int result = Integer.hashCode(background);
        result = result * 31 + Integer.hashCode(vipIcon);
        result = result * 31 + Integer.hashCode(arrowIcon);
        result = result * 31 + Integer.hashCode(titleColor);
        result = result * 31 + Integer.hashCode(descColor);
        return result;
    }

    @Override
    public final String toString() {
        // Colors print as signed decimal ints, so an opaque color with alpha 0xFF shows as a
        // negative number.
        return "CoinPackCardVisuals(background=" + background
                + ", vipIcon=" + vipIcon
                + ", arrowIcon=" + arrowIcon
                + ", titleColor=" + titleColor
                + ", descColor=" + descColor
                + ")";
    }
}
