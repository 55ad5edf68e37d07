/*
 * Feeds each animation frame's Float value into a view's phase and redraws the view.
 */
package com.calvotia.read.ui.drama

import android.animation.ValueAnimator
import android.view.View

class ViewAnimatorListener(
    private val kind: Int,
    private val target: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kind 0 casts to ShortDramaLoadingView; any other kind casts to
        // ShortDramaPlayingIndicatorView.
        when(kind) {
            0 -> (target as ShortDramaLoadingView).let {
                it.phase = animation.animatedValue as Float
                it.invalidate()
            }
            else -> (target as ShortDramaPlayingIndicatorView).let {
                it.phase = animation.animatedValue as Float
                it.invalidate()
            }
        }
    }
}
