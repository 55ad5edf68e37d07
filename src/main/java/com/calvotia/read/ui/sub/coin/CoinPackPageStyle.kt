/*
 * Holds one complete visual theme for the coin-pack page: drawables for the page, the benefit
 * panel, the promo tags and the icons, plain color ints for the subscribe button, and the title
 * gradient colors; SubscribeStateCollector builds one per CoinPackTheme and applies it.
 */
package com.calvotia.read.ui.sub.coin

import androidx.annotation.DrawableRes

/**
 * As a data class with an IntArray field, equals compares titleColor by reference, not by content.
 */
data class CoinPackPageStyle(
    @param:DrawableRes val background: Int,
    @param:DrawableRes val benefitBackground: Int,
    @param:DrawableRes val benefitIcon: Int,
    val subscribeBackgroundColor: Int,
    val subscribeTextColor: Int,
    @param:DrawableRes val totalPromoteBackground: Int,
    @param:DrawableRes val promoteBackground: Int,
    @param:DrawableRes val benefitIconBackground: Int,
    val benefitIcons: CoinPackBenefitIcons,
    val titleColor: IntArray
)
