/*
 * Reserves a fixed-width slot in a line of text and draws the covered characters horizontally
 * centered within it, whatever their own measured width.
 */
package com.calvotia.read.ui.store

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class CenteredSpan(private val width: Int) : ReplacementSpan() {
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int = width

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        text?.let {
            val textWidth = paint.measureText(text, start, end)
            // Example: width 100, measured text 40 and x 10 give left 40; text wider than the slot
            // gets a negative offset and spills over both sides equally.
            val left = x + (width - textWidth) / 2f
            canvas.drawText(text, start, end, left, y.toFloat(), paint)
        }
    }
}
