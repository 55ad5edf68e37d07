/*
 * Runs the block on a fresh GradientDrawableBuilder and sets the built drawable as background.
 */
package com.calvotia.read.ui.common.widget

import android.view.View

inline fun View.withBackground(block: GradientDrawableBuilder.() -> Unit) {
    val builder = GradientDrawableBuilder()
    builder.block()
    background = builder.build()
}
