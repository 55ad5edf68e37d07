/*
 * Pairs bubble-banner items with the integer request version they belong to.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.model.BubbleBannerItem

data class BannerItemsResult(
    val requestVersion: Int,
    val items: List<BubbleBannerItem>
)
