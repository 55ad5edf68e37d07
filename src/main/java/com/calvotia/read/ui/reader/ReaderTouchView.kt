/*
 * Splits taps across the view's width into left, center and right regions and reports the region
 * to onAreaClickListener.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ReaderTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class ClickArea {
        LEFT, CENTER, RIGHT, NONE
    }

    var onAreaClickListener: ((ClickArea) -> Unit)? = null

    init {
        setWillNotDraw(false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var area: ClickArea = ClickArea.CENTER
            // With width 1000, x below 300 is LEFT, 700 or more is RIGHT, and anything between is
            // CENTER.
            if (event.x < width * 0.3f) {
                area = ClickArea.LEFT
            } else if (event.x >= width * 0.7f) {
                area = ClickArea.RIGHT
            }
            onAreaClickListener?.invoke(area)
            return true
        }
        return super.onTouchEvent(event)
    }
}
