package com.calvotia.read.ui.common.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 缩放动画-View
 */
class ScaleAnimView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * 动画效果控制
     */
    var animator: ObjectAnimator? = null

    /**
     * Starts a repeating pulse (scaled to 105% and back each second), kept in [animator] so the
     * caller can cancel it.
     */
    fun startAnim() {
        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f, 1f)
        ).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }
}
