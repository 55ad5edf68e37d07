package com.calvotia.read.ui.me

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Only vipIcon may be null; the other drawable fields always need a resource id.
 */
data class VipCardStyle(
  @DrawableRes val bg: Int,
  @DrawableRes val vipIcon: Int?,
  @DrawableRes val arrowIcon: Int,
  @ColorInt val titleColor: Int,
  @ColorInt val descColor: Int,
  val title: String,
  val desc: String,
  val spaceSize: Int,
  @DrawableRes val mask: Int
)
