/*
 * Lays out one row of tag chips. populateTags rebuilds the row from an optional category tag
 * followed by the cleaned extra tags. updateTagVisibility then measures the chips in order and
 * hides every chip from the first one that does not fit, and the same pass reruns on every size
 * change. When scrollable is true, every chip stays visible and the row scrolls by touch. When it
 * is false, touches are ignored and the trimming applies.
 */
package com.calvotia.read.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.util.DensityUtils
class BookTagRowView(
    context: Context,
    attrs: AttributeSet?
) : HorizontalScrollView(context, attrs, 0) {

    /**
     * The scroll view's only child. Its width wraps the chips, so it can be wider than the
     * viewport when scrolling is on.
     */
    private val tagContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val tagSpacing = DensityUtils.dpToPx(5f).toInt()
    private val tagHeight = DensityUtils.dpToPx(18f).toInt()

    var scrollable = false
        set(value) {
            field = value
            if (value) {
                for (index in 0 until tagContainer.childCount) {
                    tagContainer.getChildAt(index).isVisible = true
                }
            } else {
                updateTagVisibility()
            }
        }

    init {
        isFillViewport = false
        isHorizontalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        overScrollMode = 2 // OVER_SCROLL_NEVER
        clipChildren = true
        clipToPadding = true
        addView(
            tagContainer,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    fun setBookTags(bookTag: String?) {
        populateTags(bookTag, emptyList())
    }

    fun populateTags(primaryTag: String?, additionalTags: List<String?>?) {
        // Every rebuild starts unscrollable and scrolled back to the start; callers set scrollable
        // afterwards to show all chips.
        scrollable = false
        scrollTo(0, 0)
        tagContainer.removeAllViews()
        // A null or blank primary tag becomes an empty string and adds no category chip.
        val normalizedPrimaryTag = primaryTag?.trim().orEmpty()
        // Null and blank extra tags are dropped, so [" a ", null, " "] becomes ["a"].
        val normalizedAdditionalTags = additionalTags.orEmpty()
            .mapNotNull { tag ->
                tag?.trim()?.takeIf(String::isNotEmpty)
            }
        if (normalizedPrimaryTag.isNotEmpty()) {
            addTagView(
                text = normalizedPrimaryTag,
                style = BookTagStyle.Category,
                isFirstVisibleTag = true,
            )
        }
        normalizedAdditionalTags.forEachIndexed { index, tag ->
            addTagView(
                text = tag,
                style = BookTagStyle.Regular,
                isFirstVisibleTag = tagContainer.childCount == 0,
            )
        }
        // With no chips the whole row is hidden.
        isVisible = tagContainer.childCount > 0
        updateTagVisibility()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTagVisibility()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When not scrollable the row neither intercepts nor consumes touches, so they are left to
        // its children and parents.
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onTouchEvent(ev)
    }

    private fun addTagView(
        text: String,
        style: BookTagStyle,
        isFirstVisibleTag: Boolean,
    ) {
        val tagView = BookTagView(context).apply {
            bindText(text, style)
        }
        tagContainer.addView(
            tagView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                tagHeight
            ).apply {
                marginStart = if (isFirstVisibleTag) 0 else tagSpacing
            }
        )
    }

    fun updateTagVisibility() {
        if (scrollable) {
            for (index in 0 until tagContainer.childCount) {
                tagContainer.getChildAt(index).isVisible = true
            }
            return
        }

        val availableWidth = width - paddingLeft - paddingRight
        // Before the first layout the width is 0, so trimming waits until onSizeChanged calls this
        // again.
        if (availableWidth <= 0) {
            return
        }

        var usedWidth = 0
        var overflowed = false
        for (index in 0 until tagContainer.childCount) {
            val child = tagContainer.getChildAt(index)
            if (overflowed) {
                child.isVisible = false
                continue
            }

            child.isVisible = true
            // The width is unbounded, so each chip reports its natural text width; the height is
            // exactly the tag height.
            child.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(tagHeight, View.MeasureSpec.EXACTLY)
            )
            val childParams = child.layoutParams as LinearLayout.LayoutParams
            val childWidth = child.measuredWidth + childParams.marginStart + childParams.marginEnd
            // Suppose 200px is available and the chips are 80, 90 and 40px including margins. The
            // running totals 80 and 170 fit, but 210 does not, so the third chip is hidden. Every
            // later chip is hidden too, even a narrower one.
            if (usedWidth + childWidth > availableWidth) {
                overflowed = true
                child.isVisible = false
            } else {
                usedWidth += childWidth
            }
        }
    }
}
