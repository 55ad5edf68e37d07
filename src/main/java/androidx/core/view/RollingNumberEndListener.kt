package androidx.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.calvotia.read.ui.store.recommend.coinpack.widget.RollingNumberTextView

/** Animator listener that R8 merged into one class; only the kind the program uses. */
internal class RollingNumberEndListener(
    private val kind: Int,
    private val target: Any,
    private val value: Any?,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Kind 2: the rolling number has reached its new value, which stays shown at rest.
        if (kind == 2) {
            (target as RollingNumberTextView).showTextWithoutAnimation(value as String)
        }
    }
}
