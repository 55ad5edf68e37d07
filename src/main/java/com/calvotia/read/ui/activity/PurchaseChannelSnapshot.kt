/*
 * Immutable bundle of a purchase channel value, its KikiChannelManager action and a mobile-prefix
 * flag.
 */
package com.calvotia.read.ui.activity

import com.calvotia.read.track.KikiChannelManager

data class PurchaseChannelSnapshot(
    val channelValue: String?,
    val action: KikiChannelManager.Action,
    val disableMobilePrefix: Boolean,
)
