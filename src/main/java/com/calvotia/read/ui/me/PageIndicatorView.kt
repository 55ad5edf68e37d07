/*
 * Draws page dots for a BaseIndicatorView, showing the current page as a stroked line two dots
 * wide and every other page as a small filled circle. onMeasure fixes the view's size to fit
 * pageSize dots with a 7dp inset on each side. onDraw places the dots left to right using the same
 * dotSize and dotSpacing, so any change to the layout math must be made in both methods.
 */
package com.calvotia.read.ui.me

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.zhpan.indicator.base.BaseIndicatorView
import app.util.DensityUtils

class PageIndicatorView : BaseIndicatorView {
    private val dotSize = DensityUtils.dpToPx(3f)
    private val dotSpacing = DensityUtils.dpToPx(3f)
    private val paint = Paint()

    constructor(context: Context) : super(context)


    init {
        // Clearing willNotDraw makes sure onDraw is called for this view.
        setWillNotDraw(false)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true
        paint.strokeWidth = dotSize.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageSize
        for (i in 0..<count) {
            // Each dot starts at i * (spacing + size) after the 7dp inset, and dots after the
            // selected one shift right by one more dotSize. With dotSize and spacing of 9 px and
            // current page 1: dot 0 starts at 0, dot 1 spans 18 to 36, and dot 2 starts at 36 + 9
            // = 45, each plus the inset.
            var left = (dotSpacing + dotSize) * i
            left = left + DensityUtils.dpToPx(7f)
            if (i > currentPosition) {
                left += dotSize
            }
            val isSelected = i == currentPosition
            val right = if (isSelected) left + dotSize * 2 else left + dotSize
            val color =
                if (isSelected) Color.parseColor("#80FE12A4") else Color.parseColor("#4DFE12A4")
            paint.color = color
            // The selected line is stroked at the full dotSize with round caps, which reach half a
            // stroke width past each end.
            paint.strokeWidth = if (isSelected) dotSize.toFloat() else dotSize / 2f
            paint.style = if (isSelected) Paint.Style.STROKE else Paint.Style.FILL

            if (isSelected) {
                canvas.drawLine(
                    left.toFloat(),
                    height / 2f,
                    right.toFloat(),
                    height / 2f,
                    paint
                )
            } else {
                // Unselected dots are filled circles of diameter dotSize centred in their slot.
                canvas.drawCircle(left + dotSize / 2f, height / 2f, dotSize / 2f, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageSize
        // the selected dot is twice as wide, hence one extra dot width
        val width = DensityUtils.dpToPx(14f) + (count + 1) * dotSize + (count - 1) * dotSpacing
        // Both dimensions are forced to EXACTLY, ignoring the parent's specs, and the height is
        // one dotSize. With 3 pages and 9 px dots and gaps, the width is 14dp + 36 + 18 px; with 0
        // pages it is just 14dp.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY)
        )
    }
}
