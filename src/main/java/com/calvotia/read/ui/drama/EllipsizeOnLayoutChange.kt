package com.calvotia.read.ui.drama

import android.view.View
import android.widget.TextView
import com.calvotia.read.R

/**
 * Ellipsizes a text view once layout gives it a width, unless newer text replaced the target
 * meanwhile; it removes itself after that one pass.
 */
internal class EllipsizeOnLayoutChange(
    private val textView: TextView,
    private val target: String,
    private val maxLines: Int,
    private val truncatedSuffix: String,
    private val suffixColor: Int?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val width = textView.width - textView.compoundPaddingLeft - textView.compoundPaddingRight
        if (width <= 0) return
        textView.removeOnLayoutChangeListener(this)
        if (textView.getTag(R.id.feedItemRoot) == target) {
            textView.text = TextEllipsizer.ellipsize(target, maxLines, width, textView, truncatedSuffix, suffixColor)
        }
    }
}
