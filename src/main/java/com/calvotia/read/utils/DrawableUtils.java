/*
 * Builds GradientDrawable shapes in code, either rectangles with rounded corners or ovals, each
 * filled with one solid color or a gradient through an array of colors.
 */
package com.calvotia.read.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成Drawable。
 */
public class DrawableUtils {

    /**
     * Throwing keeps the class static-only, even against reflective construction.
     */
    private DrawableUtils() {
        throw new UnsupportedOperationException("Can not be instantiated.");
    }

    /**
     * 创建矩形。
     */
    public static GradientDrawable createRectangleDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建矩形。
     */
    public static GradientDrawable createRectangleDrawable(int[] colors, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // setColors makes a gradient through the array in order. GradientDrawable's default
        // orientation runs top to bottom, and the array should hold at least two colors.
        drawable.setColors(colors);
        return drawable;
    }

    /**
     * 创建椭圆形。
     */
    public static GradientDrawable createOvalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Ovals take no corner radius; the shape fills the drawable's bounds.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建椭圆形。
     */
    public static GradientDrawable createOvalDrawable(int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColors(colors);
        return drawable;
    }
}
