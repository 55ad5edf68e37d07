/*
 * Groups five neutral theme colors, three for containers and two for borders.
 */
package io.intercom.android.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class IntercomNeutralColor(
    val container: Color,
    val containerAlt: Color,
    val containerEmphasis: Color,
    val border: Color,
    val borderEmphasis: Color,
)
