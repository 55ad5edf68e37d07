/*
 * Scroll container for the pack-unlock sheet that stretches the option rail into whatever height
 * the header and footer leave, and only lets the user scroll when the content still overflows.
 * onFinishInflate must run first to resolve the four child views. onMeasure then measures header
 * and footer, derives the rail height, pins the rail while the content is measured, and stores in
 * scrollable whether the result overflows. onLayout reports that flag through onScrollModeChanged,
 * and touch interception and nested scrolling are gated on it.
 */
package com.calvotia.read.ui.drama

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.calvotia.read.R
import app.util.DensityUtils

class ShortDramaPackUnlockLayout(
    context: Context,
    attrs: AttributeSet?,
) : NestedScrollView(context, attrs, 0) {
    private lateinit var header: View
    private lateinit var options: View
    private lateinit var footer: View
    private lateinit var optionList: View
    var scrollable = false

    var onScrollModeChanged: ((Boolean) -> Unit)? = null

    init {
        // Starts disabled; onMeasure turns it on only when the content overflows.
        isNestedScrollingEnabled = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        header = findViewById<View>(R.id.pack_header)!!
        options = findViewById<View>(R.id.option_rail)!!
        footer = findViewById<View>(R.id.pack_footer)!!
        optionList = findViewById<View>(R.id.option_list)!!
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unbounded height leaves nothing to fit into, so default measurement is used.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Falls back to 0 when insets are not yet available, such as before the view is attached.
        val safeTop = ViewCompat.getRootWindowInsets(this)
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            ?.top
            ?: 0
        val availableHeight = (MeasureSpec.getSize(heightMeasureSpec) - safeTop).coerceAtLeast(0)
        val availableMeasureSpec = MeasureSpec.makeMeasureSpec(
            availableHeight,
            MeasureSpec.AT_MOST
        )
        // Header and footer are measured at their natural heights.
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        measureWithMargins(header, widthMeasureSpec, childHeightSpec)
        measureWithMargins(footer, widthMeasureSpec, childHeightSpec)

        val optionsMargins = options.layoutParams as MarginLayoutParams
        val footerMargins = footer.layoutParams as MarginLayoutParams
        val headerMargins = header.layoutParams as MarginLayoutParams
        // Every vertical pixel that does not belong to the rail itself.
        val chromeHeight = (
            paddingTop +
                paddingBottom +
                headerMargins.topMargin +
                header.measuredHeight +
                headerMargins.bottomMargin +
                footerMargins.topMargin +
                footer.measuredHeight +
                footerMargins.bottomMargin +
                optionsMargins.topMargin +
                optionsMargins.bottomMargin
            )
        // The rail's minimum height of 96dp, capped by the padded available height so it can never
        // exceed the space.
        val desiredRailHeight = DensityUtils.dpToPx(96f)
            .toInt()
            .coerceAtMost((availableHeight - paddingTop - paddingBottom).coerceAtLeast(0))
        // Example: with available 800px, chrome 300px and a 288px minimum, the rail gets 500px;
        // with chrome 750px only 50px remains, so it gets 288px, and the overflow makes the sheet
        // scrollable.
        val railHeight = if (availableHeight - chromeHeight >= desiredRailHeight) {
            availableHeight - chromeHeight
        } else {
            desiredRailHeight
        }
        // A hidden option list lets the rail take its natural height.
        val railHeightSpec = if (optionList.isVisible) {
            MeasureSpec.makeMeasureSpec(railHeight, MeasureSpec.AT_MOST)
        } else {
            childHeightSpec
        }
        measureWithMargins(options, widthMeasureSpec, railHeightSpec)

        // Pin the options rail to its measured height while the scroll content is measured.
        val previousOptionsHeight = options.layoutParams.height
        options.layoutParams.height = options.measuredHeight
        // Forces the content child to remeasure with the pinned height instead of reusing a cached
        // measurement.
        getChildAt(0).forceLayout()
        super.onMeasure(widthMeasureSpec, availableMeasureSpec)
        // Restores the original param so the next pass starts from the same input.
        options.layoutParams.height = previousOptionsHeight

        val viewportHeight = getChildAt(0).measuredHeight
        // Compares the padded content height with the height this view actually took.
        val needsScroll = paddingTop + viewportHeight + paddingBottom > measuredHeight
        scrollable = needsScroll
        if (isNestedScrollingEnabled != needsScroll) {
            isNestedScrollingEnabled = needsScroll
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Fires on every layout pass, even when the flag has not changed.
        onScrollModeChanged?.invoke(scrollable)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // While not scrollable, every gesture goes straight to the children.
        return scrollable && super.onInterceptTouchEvent(event)
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        return scrollable && super.onStartNestedScroll(child, target, axes, type)
    }

    private fun measureWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        childHeightMeasureSpec: Int,
    ) {
        // Children must carry MarginLayoutParams, or this cast throws.
        val margins = child.layoutParams as MarginLayoutParams
        val widthMeasureSpec = getChildMeasureSpec(
            parentWidthMeasureSpec,
            paddingLeft + paddingRight + margins.leftMargin + margins.rightMargin,
            margins.width,
        )
        child.measure(widthMeasureSpec, childHeightMeasureSpec)
    }
}
