/*
 * Immutable edge-to-edge settings: disabled by default, with transparent status and navigation
 * bars, dark icons on both, and no enforced navigation bar contrast.
 */
package com.calvotia.common.view

import android.graphics.Color
import androidx.annotation.ColorInt

data class EdgeToEdgeConfig(
    val enabled: Boolean = false,
    @param:ColorInt val statusBarColor: Int = Color.TRANSPARENT,
    @param:ColorInt val navigationBarColor: Int = Color.TRANSPARENT,
    val statusBarIconStyle: SystemBarIconStyle = SystemBarIconStyle.DARK,
    val navigationBarIconStyle: SystemBarIconStyle = SystemBarIconStyle.DARK,
    val enforceNavigationBarContrast: Boolean = false,
)
