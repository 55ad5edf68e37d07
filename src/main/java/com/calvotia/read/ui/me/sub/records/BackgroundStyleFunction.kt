/*
 * Styles a caller-supplied BackgroundBuilder with a fixed fill, gradient, corner radius or stroke
 * chosen by an integer kind, and returns Unit whether or not the kind is handled. The kind is
 * fixed at construction, so an instance applies the same style on every call. Only kind 8 reads
 * shared state: it reads the page background setting from ReadConfigManager on each call.
 */
package com.calvotia.read.ui.me.sub.records

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.toColorInt
import background.BackgroundBuilder
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.withAlpha
import app.util.DensityUtils

// Applies the background style selected by kind to the argument.
class BackgroundStyleFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 2 to 8 and 25 to 27 cast arg to BackgroundBuilder and return Unit; an argument of the
     * wrong type fails with ClassCastException. The other kinds' backgrounds are set by their
     * screens themselves, so they do nothing here.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            2 -> {
                val builder = arg as BackgroundBuilder
                builder.solidColor(color = "#1AFE12A4".toColorInt())
                // Radii and stroke widths go through DensityUtils.dp, so they scale with screen
                // density instead of being raw pixels.
                builder.cornerRadius = DensityUtils.dp(4f)
                Unit
            }
            3 -> {
                val builder = arg as BackgroundBuilder
                // Two colors make a gradient. This branch does not set an orientation, so the
                // builder keeps whatever orientation it already has, unlike kind 5, which sets
                // LEFT_RIGHT.
                builder.colors = intArrayOf("#7C12FE".toColorInt(), "#FE12A4".toColorInt())
                builder.cornerRadius = DensityUtils.dp(40f)
                Unit
            }
            4 -> {
                val builder = arg as BackgroundBuilder
                builder.solidColor(color = "#FE12A4".toColorInt())
                builder.cornerRadius = DensityUtils.dp(40f)
                Unit
            }
            5 -> {
                val builder = arg as BackgroundBuilder
                builder.colors = intArrayOf("#7C12FE".toColorInt(), "#FE12A4".toColorInt())
                builder.orientation =
                    GradientDrawable.Orientation.LEFT_RIGHT
                builder.cornerRadius = DensityUtils.dp(40f)
                Unit
            }
            6 -> {
                val builder = arg as BackgroundBuilder
                builder.solidColor(color = "#14FE12A4".toColorInt())
                builder.cornerRadius = DensityUtils.dp(4f)
                Unit
            }
            7 -> {
                val builder = arg as BackgroundBuilder
                // Kinds 6 and 7 set the same translucent fill and 4dp radius, so they look the
                // same.
                builder.solidColor(color = "#14FE12A4".toColorInt())
                builder.cornerRadius = DensityUtils.dp(4f)
                Unit
            }
            8 -> {
                val builder = arg as BackgroundBuilder
                // The setting is read at invoke time, so the fill follows the reader's current
                // page background, not the value it had when this object was created.
                val pageBg = ReadConfigManager.getInstance().pageBg
                builder.solidColor(
                    color = when (pageBg) {
                        0 ->
                            "#F7F8F9".toColorInt()

                        1, 2 ->
                            withAlpha(0.1f, "#999999".toColorInt())

                        else ->
                            withAlpha(0.08f, "#F7F8F9".toColorInt())
                    }
                )
                Unit
            }
            25 -> {
                val builder = arg as BackgroundBuilder
                // Kinds 25 and 27 are the same: a white fill with 12dp corners.
                builder.cornerRadius = DensityUtils.dp(12f)
                builder.solidColor(color = Color.WHITE)
                Unit
            }
            26 -> {
                val builder = arg as BackgroundBuilder
                builder.cornerRadius = DensityUtils.dp(12f)
                builder.solidColor(color = "#FFF7FC".toColorInt())
                // The stroke width and stroke color together draw a 1dp border around the kind 26
                // fill.
                builder.strokeWidth = DensityUtils.dp(1f)
                builder.strokeColor = "#FFF1F9".toColorInt()
                Unit
            }
            27 -> {
                val builder = arg as BackgroundBuilder
                builder.cornerRadius = DensityUtils.dp(12f)
                builder.solidColor(color = Color.WHITE)
                Unit
            }
            else -> Unit
        }
    }
}
