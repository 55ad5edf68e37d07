package com.calvotia.read.ui.sub.coin

/**
 * Groups the drawable and color values for one look of the page; titleColor holds several colors.
 */
data class PageStyle(
    val background: Int,
    val benefitBackground: Int,
    val benefitIcon: Int,
    val subscribeBackground: Int,
    val subscribeTextColor: Int,
    val titleColor: IntArray
)
