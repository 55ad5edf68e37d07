package androidx.compose.foundation.lazy.staggeredgrid

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import background.BackgroundBuilder
import app.util.DensityUtils

/**
 * R8-merged background DSL block of the program, used by the reader's preview
 * page with the page colour: kinds 5 and 7 fade the text above the unlock panel into [color] from the
 * top down, kind 6 is a pill in [color], and any other kind (8) is the watch-ads button, a pill in
 * [color].
 */
class PreviewPageBackground(val color: Int, val kind: Int) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        when (kind) {
            5, 7 -> {
                builder.colors = intArrayOf(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)), color)
                builder.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
            else -> {
                builder.solidColor(color)
                builder.cornerRadius = DensityUtils.dpToPx(40f)
            }
        }
    }
}
