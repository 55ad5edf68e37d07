/*
 * Pairs a text colour with a background colour for each tag look: Category for the primary tag and
 * Regular for additional tags.
 */
package com.calvotia.read.ui.common.widget

import android.graphics.Color
import androidx.annotation.ColorInt

enum class BookTagStyle(
    @ColorInt val textColor: Int,
    @ColorInt val backgroundColor: Int,
) {
    Category(
        textColor = Color.parseColor("#FF9F00"),
        backgroundColor = Color.parseColor("#FFF5E6"),
    ),
    Regular(
        textColor = Color.parseColor("#999999"),
        backgroundColor = Color.parseColor("#F5F5F5"),
    ),
}
