/*
 * Draws a list of text lines stacked top to bottom, using ChapterProvider's shared title or body
 * paint. Setting textLines triggers a re-measure and a redraw. onMeasure forces the height to the
 * sum of the line heights plus the spacing after non-empty lines, which matches the advance used
 * in draw. The width still comes from the parent's spec.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.calvotia.read.ui.reader.provider.ChapterProvider

class ReaderContentTextView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    init {
        setWillNotDraw(false)
    }

    var textLines: List<TextLine>? = null
        set(value) {
            field = value
            requestLayout()
            postInvalidate()
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        var lineBottom = 0
        textLines?.forEach { line ->
            val textLineType = line.textLineType
            val textSize = line.textSize
            val text = line.text
            val textPaint = if (textLineType == TextLineType.Title) {
                ChapterProvider.getInstance().mChapterPaint
            } else {
                ChapterProvider.getInstance().mMainBodyPaint
            }
            // Each baseline sits at its line's bottom. For example, heights 40 and 30 with space
            // 10 put the baselines at 40 and 80; an empty line adds height but no spacing.
            lineBottom += line.lineHeight
            if (text.isNotEmpty()) {
                if (textSize != null) {
                    // This changes the shared paint, so the size stays in effect for later lines
                    // that carry no size and for other users of that paint.
                    textPaint.textSize = textSize
                }
                canvas.drawText(text, 0f, lineBottom.toFloat(), textPaint)
                lineBottom += line.lineSpace
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        textLines?.forEach {
            height += it.lineHeight
            if (it.text.isNotEmpty()) {
                height += it.lineSpace
            }
        }
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
