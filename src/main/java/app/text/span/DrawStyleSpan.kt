/*
 * Applies a Compose DrawStyle to the TextPaint used for a span of Android text. Fill switches the
 * paint to fill mode. Stroke switches it to stroke mode and copies the width, miter, join, cap and
 * path effect onto the paint. As an UpdateAppearance CharacterStyle, the span is consulted through
 * updateDrawState whenever its text range is drawn.
 */
package app.text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        // A null paint leaves nothing to change, so the call does nothing.
        if (textPaint != null) {
            // Only Fill and Stroke are handled; any other DrawStyle leaves the paint exactly as it
            // was.
            when (style) {
                Fill -> {
                    textPaint.style = Paint.Style.FILL
                }
                is Stroke -> {
                    textPaint.style = Paint.Style.STROKE
                    textPaint.strokeWidth = style.width
                    textPaint.strokeMiter = style.miter
                    // Compose joins are value objects rather than an enum, so the when needs an
                    // else branch; any unmatched value falls back to MITER.
                    textPaint.strokeJoin = when (style.join) {
                        StrokeJoin.Miter -> {
                            Paint.Join.MITER
                        }
                        StrokeJoin.Round -> {
                            Paint.Join.ROUND
                        }
                        StrokeJoin.Bevel -> {
                            Paint.Join.BEVEL
                        }
                        else -> Paint.Join.MITER
                    }
                    // Caps follow the same pattern: Butt, Round and Square map one to one, and any
                    // unmatched value becomes BUTT.
                    textPaint.strokeCap = when (style.cap) {
                        StrokeCap.Butt -> {
                            Paint.Cap.BUTT
                        }
                        StrokeCap.Round -> {
                            Paint.Cap.ROUND
                        }
                        StrokeCap.Square -> {
                            Paint.Cap.SQUARE
                        }
                        else -> Paint.Cap.BUTT
                    }
                    // Set from the Stroke (or cleared when it has none) so a path effect from
                    // earlier painting does not carry over.
                    textPaint.pathEffect = style.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
