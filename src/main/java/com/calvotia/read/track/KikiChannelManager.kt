/*
 * Builds the purchase channel string that is logged and returned for orders. It uses a global
 * source and action plus flags. overrideSource saves the current source and prefix flag and swaps
 * in a one-shot source. getChannel builds and logs the channel, then calls restoreSource to put
 * the saved values back. All of this state lives in shared mutable fields.
 */
package com.calvotia.read.track

import android.text.TextUtils
import logging.Logger2

object KikiChannelManager {

    private const val DEFAULT_SOURCE = "mobile_unknown_subscribe"

    /**
     * Each label is a suffix appended after the source in the generic channel format.
     */
    enum class Action(private val label: String) {
        IAP("_coins_iap"),
        IAPWeb("_coins_iap_web"),
        CoinPack("_coins_subscribe"),
        CoinPackWeb("_coins_subscribe_web"),
        ReadPass("_subscribe"),
        ReadPassWeb("_subscribe_web");

        companion object {
            @JvmStatic
            fun getName(action: Action): String = action.label
        }
    }

    @JvmField
    var source: String? = DEFAULT_SOURCE
    @JvmField
    var action: Action = Action.ReadPass
    @JvmField
    var savedSource: String? = null
    @JvmField
    var savedOmitPrefix: Boolean = false
    @JvmField
    var overridden = false
    @JvmField
    var fromMePurchase = false

    @JvmField
    var omitPrefix = false

    @JvmStatic
    fun getChannel(): String {
        // These are captured before restoreSource runs, so the log shows the values that actually
        // built the channel.
        val originSource = source
        val finalAction = action
        val channel = buildChannel()
        Logger2.info(
            "event",
            "订单 Channel：source=$originSource, action=${finalAction.name}, channel=$channel"
        )
        restoreSource() // 每次读取后恢复source
        return channel
    }

    @JvmStatic
    fun buildChannel(): String {
        // A null or empty source returns the default without any action suffix.
        if (TextUtils.isEmpty(source)) {
            return DEFAULT_SOURCE
        }
        if (action == null) {
            action = Action.ReadPass
        }
        var unlockChannel: String? = null
        // When the marker is absent, the whole source is kept. For example,
        // drama_player_episode_unlock_coin_pack_recommendation cleans to
        // drama_player_episode_unlock.
        val cleanedSource = source?.substringBeforeLast("_coin_pack_recommendation")
        if (cleanedSource == "drama_player_episode_unlock") {
            unlockChannel = "drama_player_episode_unlock"
        } else if (cleanedSource == "drama_player_episode_bulkunlock") {
            unlockChannel = "drama_player_episode_bulkunlock"
        }

        if (unlockChannel != null) {
            val sourcePart: Boolean = source?.endsWith("_coin_pack_recommendation") == true
            val payType: String =
                if (unlockChannel == "drama_player_episode_unlock") {
                    "drama_play_episode_play"
                } else {
                    "drama_play_episode_play_bulk_unlock"
                }
            // For example, that source with CoinPack gives
            // mobile_drama_play_episode_play_coin_pack_recommendation.
            if (sourcePart && unlockChannel == "drama_player_episode_unlock" && action == Action.CoinPack)
                return "mobile_${payType}_coin_pack_recommendation"
            if (sourcePart && unlockChannel == "drama_player_episode_unlock" && action == Action.CoinPackWeb)
                return "mobile_${payType}_coin_pack_recommendation_web"
            if (sourcePart && unlockChannel == "drama_player_episode_bulkunlock" && action == Action.CoinPack)
                return "mobile_${payType}_coin_pack_recommendation"
            if (sourcePart && unlockChannel == "drama_player_episode_bulkunlock" && action == Action.CoinPackWeb)
                return "mobile_${payType}_coin_pack_recommendation_web"
            // ReadPass and ReadPassWeb match none of these and fall through to the generic format
            // below.
            if (action == Action.CoinPack) return "mobile_${payType}_coins_subscribe"
            if (action == Action.CoinPackWeb) return "mobile_${payType}_coins_subscribe_web"
            if (action == Action.IAP) return "mobile_${payType}_coins_iap"
            if (action == Action.IAPWeb) return "mobile_${payType}_coins_iap_web"
        }

        // For example, CoinPackWeb here gives mobile_me_coinpack_products_coins_subscribe_web.
        if (fromMePurchase && source.equals("me_purchase_products") && action.equals(Action.CoinPackWeb))
            return "mobile_me_coinpack_products" + Action.getName(action)
        // For example, source reader with ReadPass gives mobile_reader_subscribe, or
        // reader_subscribe when omitPrefix is set.
        return (if (omitPrefix) "" else "mobile_") + source + Action.getName(action)
    }

    /** 每次 getChannel 后恢复 source */
    @JvmStatic
    fun restoreSource() {
        // With no override pending, nothing changes, so a source assigned directly stays in effect
        // across reads.
        if (!overridden) return
        source = savedSource
        omitPrefix = savedOmitPrefix
        savedSource = null
        savedOmitPrefix = false
        overridden = false
    }

    @JvmStatic
    fun overrideSource(newSource: String?) {
        // A null or empty replacement is ignored and the current source is kept.
        if (TextUtils.isEmpty(newSource))  return
        // Only the first override before a restore saves values, so chained overrides still
        // restore the original source.
        if (!overridden) {
            savedSource = source
            savedOmitPrefix = omitPrefix
            overridden = true
        }
        source = newSource
        // An overridden source always gets the mobile_ prefix.
        omitPrefix = false
    }
}
