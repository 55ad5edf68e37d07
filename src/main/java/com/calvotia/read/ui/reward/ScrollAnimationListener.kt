/*
 * Scrolls the fragment's nested view vertically to each animated value; for every type, that value
 * must be an Int or the cast throws.
 */
package com.calvotia.read.ui.reward

import android.animation.ValueAnimator

class ScrollAnimationListener(
    val fragment: TabRewardsFragmentV2,
    val type: Int
): ValueAnimator.AnimatorUpdateListener  {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                fragment.binding.nestedView.scrollTo(0, animator.animatedValue as Int)
            }

            else -> {
                fragment.binding.nestedView.scrollTo(0, animator.animatedValue as Int)
            }
        }
    }
}
