package extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.util.DensityUtils

/** Clips the view to its bounds with corners rounded by [radiusDp] dp. */
fun View.radius(radiusDp: Int) {
    val radiusPx = DensityUtils.dpToPx(radiusDp.toFloat()).toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
        }
    }
    clipToOutline = true
}
