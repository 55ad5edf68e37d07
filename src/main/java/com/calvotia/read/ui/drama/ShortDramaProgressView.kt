package com.calvotia.read.ui.drama

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Playback progress bar of a feed page: a track, the played part (fill) and a thumb, enlarged
 * while the bar is dragged.
 */
class ShortDramaProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var showFill = true
    var showThumb = false
    var thumbEnlarged = false
    private var progress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    /** Fraction of the bar at x, 0 at the left edge and 1 at the right. */
    fun xToFraction(x: Float): Float = if (width <= 0) 0f else (x / width).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        val density = resources.displayMetrics.density
        val centerY = height / 2f
        val half = density
        paint.color = Color.argb(70, 255, 255, 255)
        canvas.drawRect(0f, centerY - half, width.toFloat(), centerY + half, paint)
        val end = width * progress
        if (showFill) {
            paint.color = Color.WHITE
            canvas.drawRect(0f, centerY - half, end, centerY + half, paint)
        }
        if (showThumb) {
            paint.color = Color.WHITE
            canvas.drawCircle(end, centerY, (if (thumbEnlarged) 8 else 4) * density, paint)
        }
    }
}
