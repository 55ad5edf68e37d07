/*
 * Responds to layout changes with kind choosing the work. Kind 0 rebuilds the pack-unlock dialog
 * header's TouchDelegate after every layout, so the close button's enlarged touch area follows
 * size changes. Any other kind passes the event to DramaFeedController.postUpdate.
 */
package com.calvotia.read.ui.drama

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.calvotia.read.databinding.DialogShortDramaPackUnlockBinding
import app.util.DensityUtils
class TouchDelegateLayoutListener(private val target: Any, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                val fragment = target as ShortDramaPackUnlockDialogFragment
                val binding: DialogShortDramaPackUnlockBinding = fragment.binding
                val header = binding.layoutHeader
                val closeButton = binding.ivClose
                val hitRect = Rect()
                closeButton.getHitRect(hitRect)
                // Enlarge the close button's touch area to at least 48dp, clamped inside the header
                val minTouchSize = DensityUtils.dp(48f).toInt()
                // Capping at the header size keeps header.width - touchWidth at zero or above,
                // which coerceIn needs for a valid range.
                val touchWidth = minTouchSize.coerceAtLeast(hitRect.width()).coerceAtMost(header.width)
                val touchHeight = minTouchSize.coerceAtLeast(hitRect.height()).coerceAtMost(header.height)
                val centerX = hitRect.centerX()
                val centerY = hitRect.centerY()
                // For example, with 48px as the minimum, a 24x24 hit rect centred at (300, 20) in
                // a 320x56 header gives a left of 276, clamped to 272, and a top of -4, clamped to
                // 0. The result is the rect (272, 0, 320, 48).
                val touchLeft = (centerX - touchWidth / 2).coerceIn(0, header.width - touchWidth)
                val touchTop = (centerY - touchHeight / 2).coerceIn(0, header.height - touchHeight)
                val touchRight = touchLeft + touchWidth
                val touchBottom = touchTop + touchHeight
                hitRect.set(touchLeft, touchTop, touchRight, touchBottom)
                header.touchDelegate = TouchDelegate(hitRect, closeButton)
            }
            else -> (target as DramaFeedController).postUpdate()
        }
    }
}
