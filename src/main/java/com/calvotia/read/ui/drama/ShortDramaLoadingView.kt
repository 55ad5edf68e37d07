package com.calvotia.read.ui.drama

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Spinner shown over a feed page while its episode loads; phase is the turn, from 0 to 1.
 */
class ShortDramaLoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var phase = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 900L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener(ViewAnimatorListener(0, this@ShortDramaLoadingView))
    }

    fun setLoading(loading: Boolean) {
        visibility = if (loading) VISIBLE else GONE
        if (loading && !animator.isStarted) animator.start() else if (!loading) animator.cancel()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        canvas.drawArc(inset, inset, width - inset, height - inset, phase * 360f, 270f, false, paint)
    }
}
