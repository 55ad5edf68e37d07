/*
 * Extends TextPaint with caches of the last color, brush, shadow, decoration and draw style
 * applied, so setters given an unchanged value leave the paint alone. Solid color and brush
 * exclude each other: setSolidColor clears brush, size and shader state, and the z0_2 brush path
 * clears solidColor, so switching back always reapplies.
 */
package app.compose.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.material3.S0_2
import androidx.compose.runtime.J_2
import androidx.compose.ui.graphics.B0_2
import androidx.compose.ui.graphics.E0_2
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.graphics.U_2
import androidx.compose.ui.graphics.drawscope.g_2
import androidx.compose.ui.graphics.drawscope.k_2
import androidx.compose.ui.graphics.i_2
import androidx.compose.ui.graphics.j0_2
import androidx.compose.ui.graphics.l0_2
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.graphics.z0_2
import geometry.PackedSize
import textstyle.FontStyleValue
import util.ContextHelper

class ComposeTextPaint(flags: Int) :
    TextPaint(flags) {
    @JvmField
    var paintDelegate: i_2? = null

    @JvmField
    var textDecoration: FontStyleValue? = null

    @JvmField
    var colorArgb = 0
    /**
     * Created from this paint on first access and cached in paintDelegate; later calls reuse the
     * same i_2.
     */
    val nativePaint: j0_2
        get() = paintDelegate ?: i_2(this).also {
            paintDelegate = it
        }

    @JvmField
    var shadow: B0_2? = null

    fun setColorArgb(value: Int) {
        // The cache starts at 0, so a first call with 0 changes nothing on the paint.
        if (value == colorArgb) return
        (nativePaint as i_2).e(value)
        colorArgb = value
    }

    /**
     * A null value clears all brush state and the shader; an E0_2 becomes a solid color with alpha
     * folded in; a z0_2 keeps or rebuilds its shaderState; any other brush type throws.
     */
    fun setBrush(
        value: v_2?,
        size: Long,
        alpha: Float,
    ) {
        if (value == null) {
            shaderState = null
            brush = null
            brushSize = null
            shader = null
            return
        }
        else if (value is E0_2) {
            setSolidColor(ContextHelper.withAlpha(value.b, alpha))
            return
        }
        else when (value) {
            is z0_2 -> {
                val currentSize = brushSize
                // The shader is rebuilt only when the brush or its packed size changed; an
                // unchanged pair reuses shaderState.
                when {
                    brush == value && currentSize != null &&
                        PackedSize.equalsPacked(currentSize.packedValue, size) -> {}

                    // no usable size: the current shader is kept
                    size == 9205357640488583168L -> {}


                    else -> {
                        brush = value
                        brushSize = PackedSize(size)
                        shaderState =
                            androidx.compose.runtime.S0_2.i(S0_2(value, size, 1))
                    }
                }

                (nativePaint as i_2).i(shaderState?.value as Shader?)
                solidColor = null
                TextPaintAlpha.apply(this, alpha)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmField
    var solidColor: E_2? = null

    @JvmField
    var brush: v_2? = null

    @JvmField
    var shaderState: J_2? = null

    @JvmField
    var brushSize: PackedSize? = null
    fun setSolidColor(color: Long) {
        // Skipped when the color equals the cached one under E_2.c, or equals 16L.
        if (solidColor != null && E_2.c(solidColor!!.a, color) ||
            color == 16L
        ) return
        solidColor = E_2(color)
        val androidColor = U_2.H(color)
        setColor(androidColor)
        shader = null
        brush = null
        brushSize = null
        shaderState = null
    }

    @JvmField
    var drawStyle: g_2? = null
    fun setDrawStyle(drawStyle: g_2?) {
        if (drawStyle == null || this.drawStyle == drawStyle) return
        this.drawStyle = drawStyle
        // FILL returns early, leaving untouched whatever stroke settings an earlier k_2 wrote
        // through nativePaint.
        if (drawStyle == androidx.compose.ui.graphics.drawscope.i_2.a) {
            style = Paint.Style.FILL
            return
        }
        if (drawStyle !is k_2) throw NoWhenBranchMatchedException()
        (nativePaint as i_2).m(l0_2.b)
        (nativePaint as i_2).l(drawStyle.a)
        (nativePaint as i_2).a.strokeMiter = drawStyle.b
        (nativePaint as i_2).k(drawStyle.d)
        (nativePaint as i_2).j(drawStyle.c)
        (nativePaint as i_2).a.pathEffect = null
    }

    fun setShadowValue(value: B0_2?) {
        if (value == null) {
            return
        }

        if (shadow != value) {
            shadow = value
            if (value == B0_2.e) {
                clearShadowLayer()
                return
            }
            // Android removes the shadow layer when the radius is 0, so a zero blur is raised to
            // Float.MIN_VALUE to keep a sharp shadow. value.b packs the offsets: its upper 32 bits
            // give dx and its lower 32 bits give dy, each read as float bits.
            setShadowLayer(
                value.c.takeIf { it != 0.0f } ?: Float.MIN_VALUE,
                Float.fromBits((value.b shr 32).toInt()),
                Float.fromBits((value.b and 4294967295L).toInt()),
                U_2.H(
                    value.a
                )
            )
        }
    }

    fun setDecorationValue(value: FontStyleValue?) {
        // A null value keeps the current flags; otherwise both underline and strike-through are
        // set from the new value, turning off any it lacks.
        if (value == null) {
            return
        }

        if (textDecoration != value) {
            textDecoration = value
            isUnderlineText = value.contains(FontStyleValue.Underline)
            isStrikeThruText = value.contains(FontStyleValue.LineThrough)
        }
    }
}
