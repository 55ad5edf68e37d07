/*
 * Builds the keys that record a showing of the coin pack recommendation, one per user, scene and
 * day. It also formats today's date in a given zone; storage comes from the inherited
 * KeyValueStore.
 */
package com.calvotia.read.ui.store.recommend.coinpack

import com.calvotia.read.billing.platform.ProviderFactory
import storage.KeyValueStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 金币推荐弹窗的展示频控存储。
 */
class CoinPackFrequencyStore(
    val dateProvider: ProviderFactory = ProviderFactory(28)
) : KeyValueStore() {

    companion object {
        fun buildShownKey(
            userId: String?,
            scene: String,
            todayDate: String
        ): String {
            // 未登录或用户 id 为空白时按 guest 记录
            val normalizedUserId = userId?.takeIf { it.isNotBlank() } ?: "guest"
            // A null or blank userId with scene "s" and date "d" gives
            // "coin_pack_recommend_shown_guest_s_d".
            return "coin_pack_recommend_shown_${normalizedUserId}_${scene}_$todayDate"
        }
    }

    fun formatTodayInZone(zoneId: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            // Java's TimeZone falls back to GMT for an unrecognized zoneId, so bad input still
            // yields a date.
            timeZone = TimeZone.getTimeZone(zoneId)
        }
        return formatter.format(Date())
    }
}
