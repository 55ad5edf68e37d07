/*
 * Draws a row of page dots where the current page is a wider capsule and every other page is a
 * small filled circle. Page count and current position come from BaseIndicatorView; onMeasure
 * sizes the view from that count, and onDraw lays out the dots with the same dot size, spacing and
 * side padding. Both methods must use the same numbers, or the last dot gets clipped.
 */
package com.calvotia.read.ui.me

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.zhpan.indicator.base.BaseIndicatorView
import app.util.DensityUtils
class PageIndicator(context: Context, defStyle: Int) : BaseIndicatorView(context) {
    constructor(context: Context) : this(context, 0)
    /**
     * Dot diameter and gap in pixels. They serve as layout units, as stroke width and as the
     * measured height.
     */
    private val dotSize = DensityUtils.dp(3f)
    private val dotSpacing = DensityUtils.dp(3f)
    private val paint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        strokeWidth = dotSize.toFloat()
    }
    init {
        // Clears the flag that lets a View skip drawing, so onDraw runs.
        setWillNotDraw(false)
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val count = getPageSize()
        val padding = DensityUtils.dp(7f) // 左右内边距

        for (i in 0 until count) {
            val currentColor = Color.parseColor(if (i == getCurrentPosition())"#80FE12A4"   else "#4DFE12A4")
            // Each slot is one dot plus one gap. Dots after the current one move right by one dot
            // size to make room for the capsule. With current = 1 and s = dot size, i = 2 starts
            // at padding + 4s + s.
            val start = i * (dotSpacing + dotSize) + padding+(if (i > getCurrentPosition()) dotSize else 0)
            // Only the current item gets an end point. It spans two dot sizes.
            val end = start + (if (i == getCurrentPosition()) dotSize * 2 else dotSize)
            // 设置画笔属性
            paint.color = currentColor
            // The round cap adds half the stroke width beyond each end of the capsule line.
            paint.strokeWidth = if (i == getCurrentPosition()) dotSize.toFloat() else dotSize.toFloat() / 2f
            paint.style = if (i == getCurrentPosition()) Paint.Style.STROKE else Paint.Style.FILL

            // 绘制
            if (i == getCurrentPosition()) {
                // 当前项：绘制圆头线段（胶囊形）
                canvas.drawLine(start.toFloat(), height / 2f, end.toFloat(), height / 2f, paint)
            } else {
                // 非当前项：绘制圆形指示点
                canvas.drawCircle(start + dotSize / 2f, height / 2f, dotSize / 2f, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = getPageSize()
        // Example with count = 3 and 3dp dots: 4·3 + 2·3 + 14 = 32dp. The 14dp covers the 7dp
        // padding used on both sides in onDraw.
        val width = (count + 1) * dotSize + (count - 1) * dotSpacing + DensityUtils.dp(14f) // 总宽度计算，当前项占两个点宽
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(dotSize, View.MeasureSpec.EXACTLY),
        )
    }
}
