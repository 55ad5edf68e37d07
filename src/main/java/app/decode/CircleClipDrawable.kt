/*
 * Draws a wrapped drawable through a circle of fixed diameter. Bounds changes go to the wrapped
 * drawable and re-center the circle on them.
 */
package app.decode

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** A [Drawable] that clips its content to a circle. */
class CircleClipDrawable(
    val drawable: Drawable,
    private val diameter: Float,
) : Drawable() {
    val clipPath = Path()

    init {
        // Until onBoundsChange runs, the circle stays centered on the canvas origin.
        clipPath.addCircle(0f, 0f, diameter / 2, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        drawable.draw(canvas)
        // Restoring to the saved count removes the clip, so later drawing on this canvas is
        // unclipped.
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        drawable.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.setColorFilter(colorFilter)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = drawable.opacity

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawable.setBounds(bounds)
        // Rebuild the circle at the origin so repeated bounds changes don't accumulate offsets.
        clipPath.reset()
        clipPath.addCircle(0f, 0f, diameter / 2, Path.Direction.CW)
        // For bounds (0, 0, 100, 60) the circle moves to (50, 30); its size stays at diameter and
        // does not follow the bounds.
        clipPath.offset(bounds.exactCenterX(), bounds.exactCenterY())
    }
}
