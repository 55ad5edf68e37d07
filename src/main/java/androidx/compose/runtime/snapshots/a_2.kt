/*
 * Dispatches one Function1 instance to small callbacks by its integer kind: a datastore corruption
 * handler that logs and falls back to empty preferences, two log forwarders, an advert lookup by
 * position, and three styling routines for background builders. Each case casts the single
 * argument to the type it expects, so a wrong argument type for a kind fails with
 * ClassCastException.
 */
package androidx.compose.runtime.snapshots

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.datastore.core.CorruptionException

import background.BackgroundBuilder

import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.ui.drama.DebugLog


import app.util.DensityUtils as DisplayUtil
import logging.Logger2 as LogUtil

/**
 * A single function object that runs one of several lambdas, chosen by [a]. Its library cases, and
 * its cases on pieces the build does not hold, stand in a_2LibraryCases.kt (kept out).
 */
class a_2(
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Cases returning Unit act only by side effect, while 21 and 25 return a value; 25 only
        // checks the cast and hands the same list back.
        return when (a) {
            14 -> {
                p1 as CorruptionException
                DebugLog.logError("\u77ed\u5267\u7eed\u64ad\u6587\u4ef6\u635f\u574f\uff1a\u91cd\u5efa\u7a7a\u8bb0\u5f55\u6587\u4ef6")
                // After logging, empty preferences are returned in place of the unreadable data.
                androidx.datastore.preferences.core.emptyPreferences()
            }
            15 -> {
                LogUtil.debug("acme_ads", p1 as String)
                Unit
            }
            // Behaves exactly like kind 15, logging under the same tag.
            16 -> {
                LogUtil.debug("acme_ads", p1 as String)
                Unit
            }
            21 -> {
                val position = p1 as AdPosition
                AdvertsConfigManager.findAdvertByPosition(position)
            }
            22 -> {
                val builder = p1 as BackgroundBuilder
                // With TOP_BOTTOM orientation, the first color starts the gradient at the top and
                // the second ends it at the bottom.
                builder.colors = intArrayOf(1307361436, 16777215)
                builder.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                // The first two radii are 15dp converted to pixels and the last two are zero, so
                // those two corners stay square.
                builder.cornerRadii(DisplayUtil.dp(15.0f), DisplayUtil.dp(15.0f), 0.0f, 0.0f)
                Unit
            }
            23 -> {
                val builder = p1 as BackgroundBuilder
                builder.solidColor(Color.parseColor("#F4EDFD"))
                builder.cornerRadius = DisplayUtil.dp(16.0f)
                Unit
            }
            25 -> p1 as List<*>
            26 -> {
                val builder = p1 as BackgroundBuilder
                // One 8dp value, converted once, is reused for all four radii.
                val radius = DisplayUtil.dp(8.0f)
                builder.solidColor(-35003)
                builder.cornerRadii(radius, radius, radius, radius)
                Unit
            }
            else -> throw IllegalArgumentException("a_2 kind $a stands in a_2LibraryCases, kept out")
        }
    }
}
