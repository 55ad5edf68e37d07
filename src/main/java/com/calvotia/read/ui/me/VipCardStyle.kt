/*
 * Holds the drawables, colors, texts and spacer width that VipCardBinder applies to one VIP card;
 * vipIcon is null when the icon is hidden.
 */
package com.calvotia.read.ui.me

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class VipCardStyle(
    @DrawableRes val background: Int,
    @DrawableRes val vipIcon: Int?,
    @DrawableRes val arrowIcon: Int,
    @ColorInt val titleColor: Int,
    @ColorInt val descColor: Int,
    val title: String,
    val desc: String,
    val spaceSize: Int,
    @DrawableRes val mask: Int
)
