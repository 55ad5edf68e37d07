/*
 * Holds dialog window settings with defaults and checks them at construction, so an invalid
 * combination fails with IllegalArgumentException when the config is built.
 */
package com.calvotia.common.view

import android.view.Gravity
import android.view.ViewGroup
import com.calvotia.read.R

/**
 * Centralizes dialog window definitions.
 */
data class DialogWindowConfig(
    val widthPercent: Float = 0.8f,
    val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val gravity: Int = Gravity.CENTER,
    val cancelable: Boolean = true,
    val canceledOnTouchOutside: Boolean = true,
    val dimAmount: Float = 0.32f,
    val animationStyle: Int? = null,
    val themeResId: Int? = R.style.TextInputDialogTheme,
) {
    /**
     * For example, widthPercent 0f or 1.2f fails and 1f passes. With cancelable=false,
     * canceledOnTouchOutside must be set to false, because its default true throws.
     */
    init {
        require(widthPercent > 0f && widthPercent <= 1f) { "Dialog widthPercent must be in (0, 1]." }
        require(dimAmount in 0f..1f) { "Dialog dimAmount must be in [0, 1]." }
        if (!cancelable) {
            require(!canceledOnTouchOutside) { "canceledOnTouchOutside requires cancelable=true." }
        }
    }
}
