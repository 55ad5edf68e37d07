/*
 * Bundles the color, pixel text size, optional typeface and font padding applied to both
 * rolling-number TextViews.
 */
package com.calvotia.read.ui.store.recommend.coinpack.widget

import android.content.res.ColorStateList
import android.graphics.Typeface

internal data class TextStyle(
	val textColor: ColorStateList,
	val textSizePx: Float,
	val typeface: Typeface?,
	val includeFontPadding: Boolean,
) {
	companion object
}
