package com.calvotia.read.ui.reader

/**
 * Where a guide's arrow and text sit against its highlight: anchor ratios of their widths and gaps
 * in dp.
 */
data class GuideArrowOffset(
    val arrowAnchorRatio: Float,
    val arrowSpacingDp: Float,
    val textSpacingDp: Float,
    val textAnchorRatio: Float
)
