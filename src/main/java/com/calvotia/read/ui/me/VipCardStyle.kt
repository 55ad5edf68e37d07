package com.calvotia.read.ui.me

/**
 * Colours are ARGB ints and the other Int fields are resource ids. A null vipIcon hides the icon.
 */
data class VipCardStyle(
    val background: Int,
    val vipIcon: Int?,
    val arrowIcon: Int,
    val titleColor: Int,
    val descColor: Int,
    val title: String,
    val desc: String,
    val spaceSize: Int,
    val mask: Int
)
