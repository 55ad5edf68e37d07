/*
 * Truncates text to fit a TextView's width and line limit, appending an ellipsis and a suffix that
 * can be coloured. Each fit test builds a StaticLayout from the view's paint, spacing, padding,
 * break and hyphenation settings, so the measure matches how the view lays out text.
 */
package com.calvotia.read.ui.drama

import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object TextEllipsizer {
    fun ellipsize(
        text: String,
        maxLines: Int,
        width: Int,
        textView: TextView,
        truncatedSuffix: String,
        suffixColor: Int?,
    ): CharSequence {
        // Text that already fits comes back unchanged, without the suffix.
        if (fitsWithinLines(text, maxLines, width, textView)) return text
        val ellipsis = "...$truncatedSuffix"
        var left = 0
        var right = text.length
        // If no prefix fits, even an empty one, the bare ellipsis is returned.
        var best = ellipsis
        // Binary search for the longest prefix that still fits with the ellipsis appended.
        while (left <= right) {
            val mid = (left + right) / 2
            // Trailing spaces are dropped so the ellipsis follows the last word; for "Hello
            // world", mid 6 gives "Hello".
            val prefix = text.take(mid).trimEnd()
            val candidate = prefix + ellipsis
            if (fitsWithinLines(candidate, maxLines, width, textView)) {
                best = candidate
                left = mid + 1
            } else {
                right = mid - 1
            }
        }
        if (suffixColor == null || truncatedSuffix.isEmpty()) return best
        return SpannableString(best).apply {
            // The suffix is the tail of best, so the span covers its last suffix-length
            // characters.
            val start = length - truncatedSuffix.length
            setSpan(ForegroundColorSpan(suffixColor), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun fitsWithinLines(
        text: String,
        maxLines: Int,
        width: Int,
        textView: TextView,
    ): Boolean {
        val builder = StaticLayout.Builder
            .obtain(text, 0, text.length, textView.paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setIncludePad(textView.includeFontPadding)
            .setBreakStrategy(textView.breakStrategy)
            .setHyphenationFrequency(textView.hyphenationFrequency)
        val layout = builder.build()
        return layout.lineCount <= maxLines
    }
}
