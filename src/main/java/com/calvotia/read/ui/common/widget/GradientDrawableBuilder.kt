/*
 * Collects fill, gradient, corner and stroke settings through chained setters and turns them into
 * a rectangular GradientDrawable. Each setter only stores its value, and nothing is applied until
 * build runs. build decides the fill by precedence and chooses per-corner or uniform radii.
 */
package com.calvotia.read.ui.common.widget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class GradientDrawableBuilder {
    /**
     * Nullable so build can tell whether a solid fill was set; when it is set, it overrides colors
     * and the start, center and end gradient.
     */
    private var color: Int? = null
    private var startColor = 0
    private var endColor = 0
    private var centerColor: Int? = null
    private var colors: IntArray? = null
    private var orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    private var type = 0
    private var cornerRadius = 0f
    private var cornerRadiusArray: FloatArray? = null
    private var strokeWidth = 0f
    private var strokeColor = Color.BLACK
    private var strokeDashWidth = 0f
    private var strokeDashGap = 0f

    fun color(color: Int): GradientDrawableBuilder {
        this.color = color
        return this
    }

    fun startColor(color: Int): GradientDrawableBuilder {
        this.startColor = color
        return this
    }

    fun endColor(color: Int): GradientDrawableBuilder {
        this.endColor = color
        return this
    }

    fun centerColor(color: Int?): GradientDrawableBuilder {
        this.centerColor = color
        return this
    }

    fun colors(vararg colors: Int): GradientDrawableBuilder {
        this.colors = colors
        return this
    }

    fun orientation(orientation: GradientDrawable.Orientation): GradientDrawableBuilder {
        this.orientation = orientation
        return this
    }

    fun type(type: Int): GradientDrawableBuilder {
        this.type = type
        return this
    }

    /**
     * The value goes to cornerRadius unchanged, so callers convert units first, as the view holder
     * does with toDp.
     */
    fun allRadius(dp: Float): GradientDrawableBuilder {
        this.cornerRadius = dp
        return this
    }

    /**
     * Corners are stored clockwise from top-left; once this is called, these values win over
     * allRadius in build.
     */
    fun radius(
        tl: Float,
        tr: Float,
        br: Float,
        bl: Float
    ): GradientDrawableBuilder {
        cornerRadiusArray = floatArrayOf(
            tl,
            tr,
            br,
            bl
        )
        return this
    }

    fun strokeWidth(dp: Float): GradientDrawableBuilder {
        this.strokeWidth = dp
        return this
    }

    fun strokeColor(color: Int): GradientDrawableBuilder {
        this.strokeColor = color
        return this
    }

    fun strokeDash(dashWidth: Float, dashGap: Float): GradientDrawableBuilder {
        this.strokeDashWidth = dashWidth
        this.strokeDashGap = dashGap
        return this
    }

    /**
     * Fill precedence is color, then colors, then start, center and end, then start and end; with
     * nothing set, both stops are 0, a fully transparent fill.
     */
    fun build(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        // A single color is drawn as a two-stop gradient of that same color
        if (color != null) {
            gradientDrawable.colors = arrayOf(color!!, color!!).toIntArray()
        } else if (colors != null) {
            gradientDrawable.colors = colors
        } else if (centerColor != null) {
            gradientDrawable.colors = intArrayOf(startColor, centerColor!!, endColor)
        } else {
            gradientDrawable.colors = intArrayOf(startColor, endColor)
        }
        gradientDrawable.orientation = orientation
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.gradientType = type
        if (cornerRadiusArray != null) {
            // GradientDrawable expects eight values, an x and a y radius per corner in top-left,
            // top-right, bottom-right, bottom-left order, so each stored corner fills both.
            gradientDrawable.cornerRadii = floatArrayOf(
                cornerRadiusArray!![0],
                cornerRadiusArray!![0],
                cornerRadiusArray!![1],
                cornerRadiusArray!![1],
                cornerRadiusArray!![2],
                cornerRadiusArray!![2],
                cornerRadiusArray!![3],
                cornerRadiusArray!![3]
            )
        } else {
            gradientDrawable.cornerRadius = cornerRadius
        }
        // A stroke is added only for a positive width. The width is cut to whole pixels, so 4.5
        // becomes 4, and a dash width of 0 draws a solid line.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(
                strokeWidth.toInt(),
                strokeColor,
                strokeDashWidth,
                strokeDashGap
            )
        }
        return gradientDrawable
    }
}
