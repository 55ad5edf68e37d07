/*
 * Draws one tag as a centred, single-line, small-text chip. bindText sets its text and visibility,
 * a BookTagStyle sets its colours, and it starts in the Category style.
 */
package com.calvotia.read.ui.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.calvotia.read.R
import androidx.core.content.res.ResourcesCompat
import app.util.DensityUtils
class BookTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
        // One line with an end ellipsis keeps long tags from making the chip taller than the 18dp
        // row.
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        typeface = ResourcesCompat.getFont(context, R.font.poppins_medium)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        val horizontalPadding = DensityUtils.dpToPx(6f).toInt()
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        minHeight = DensityUtils.dpToPx(18f).toInt()
        setBookTagStyle(BookTagStyle.Category)
    }

    fun setBookTag(bookTag: String?) {
        bindText(bookTag, BookTagStyle.Category)
    }

    fun bindText(bookTag: String?, style: BookTagStyle) {
        val normalizedTag = bookTag?.trim().orEmpty()
        // The trimmed text is what gets measured, so surrounding spaces add no width. An empty
        // result hides the view, though the style is still applied.
        text = normalizedTag
        isVisible = normalizedTag.isNotEmpty()
        setBookTagStyle(style)
    }

    fun setBookTagStyle(style: BookTagStyle) {
        setTextColor(style.textColor)
        // A 4dp-rounded fill in the style's background colour.
        android.support.v4.media.session.a_2.a0(this) { background ->
            background.cornerRadius = DensityUtils.dp(4.0f)
            background.solidColor(style.backgroundColor)
        }
    }
}
