/*
 * Sets up a builder for a store card background from styleIndex: index 0 gets one colour and a 10f
 * value, and any other index gets a colour array with a 12f value and RIGHT_LEFT orientation;
 * every colour turns dark when the host's showCountdown flag is set.
 */
package com.calvotia.read.ui.store

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Background styles for store cards, picked by [styleIndex].
 */
class BackgroundStyler(
    private val host: StoreAdapter,
    private val styleIndex: Int
) : (j8.e_2) -> Unit {

    override fun invoke(builder: j8.e_2) {
        when (styleIndex) {
            0 -> {
                builder.f = D7.d_2.a(10f)
                builder.a(Color.parseColor(if (host.showCountdown) "#222222" else "#FFFFFF"))
            }
            else -> {
                // Two identical opaque stops before TRANSPARENT keep the colour steady across part
                // of the span before it fades out.
                builder.b = intArrayOf(
                    Color.parseColor(if (host.showCountdown) "#222222" else "#FFFFFF"),
                    Color.parseColor(if (host.showCountdown) "#222222" else "#FFFFFF"),
                    Color.TRANSPARENT
                )
                builder.f = D7.d_2.a(12f)
                builder.b(GradientDrawable.Orientation.RIGHT_LEFT)
            }
        }
    }
}
