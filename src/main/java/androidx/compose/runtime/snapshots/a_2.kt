package androidx.compose.runtime.snapshots

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.datastore.core.CorruptionException

import background.BackgroundBuilder

import com.android.billingclient.api.X_2
import com.calvotia.read.dokit.AdMobPreloadDebugRunner
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.track.exposure.BookExposureTarget
import com.calvotia.read.track.exposure.BookVisibilitySample
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.ui.dialog.AsyncAttributionDialog
import com.calvotia.read.ui.dialog.FallbackH5Dialog
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog
import com.calvotia.read.ui.dialog.RateDialog
import com.calvotia.read.ui.dialog.RateFeedbackDialog
import com.calvotia.read.ui.drama.DebugLog

import tracking.ExposureCheckTask
import tracking.ExposureChecker

import util.DisplayUtil
import util.LogUtil


/** A single function object that runs one of several lambdas, chosen by [a]. */
class a_2(
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            14 -> {
                p1 as CorruptionException
                DebugLog.logError("\u77ed\u5267\u7eed\u64ad\u6587\u4ef6\u635f\u574f\uff1a\u91cd\u5efa\u7a7a\u8bb0\u5f55\u6587\u4ef6")
                // After logging, empty preferences are returned in place of the unreadable data.
                androidx.datastore.preferences.core.emptyPreferences()
            }
            15 -> {
                // Cases 15 and 16 do the same thing: they log p1 under the same tag.
                LogUtil.debug("acme_ads", p1 as String)
                Unit
            }
            16 -> {
                LogUtil.debug("acme_ads", p1 as String)
                Unit
            }
            17 -> {
                val position = p1 as AdPosition
                val preloadCoordinator = AdMobPreloadDebugRunner.preloadCoordinator
                // The result reads as name=count/1(state), where the "/1" is fixed text; a count
                // of 0 gives name=0/1(...).
                val state = if (preloadCoordinator.isStarted(position)) "\u5df2\u542f\u52a8" else "\u672a\u542f\u52a8"
                AdMobPreloadDebugRunner.adFlowLogger.positionName(position) + "=" +
                    preloadCoordinator.preloadedCount(position) + "/1(" + state + ")"
            }
            18 -> {
                val position = p1 as AdPosition
                // This differs from case 17 only in which coordinator is queried; the position
                // name still comes from the logger of AdMobPreloadDebugRunner.
                val preloadCoordinator = AdMobPreloadManager.preloadCoordinator
                val state = if (preloadCoordinator.isStarted(position)) "\u5df2\u542f\u52a8" else "\u672a\u542f\u52a8"
                AdMobPreloadDebugRunner.adFlowLogger.positionName(position) + "=" +
                    preloadCoordinator.preloadedCount(position) + "/1(" + state + ")"
            }
            19 -> {
                val target = p1 as BookExposureTarget
                // Deferred targets are handed to X_2.L as a task, while all others are checked at
                // once, during this call.
                if (target.deferred) {
                    X_2.L(ExposureCheckTask(target))
                } else {
                    ExposureChecker(target).check()
                }
                Unit
            }
            20 -> {
                val sample = p1 as BookVisibilitySample
                // The ratio is scaled to a percent and truncated, so a visibleRatio of 0.756 gives
                // "key=75%".
                sample.target.key.toString() + "=" + (sample.visibleRatio * 100).toInt() + "%"
            }
            21 -> {
                val position = p1 as AdPosition
                AdvertsConfigManager.getInstance().findAdvertByPosition(position)
            }
            22 -> {
                val builder = p1 as BackgroundBuilder
                builder.colors = intArrayOf(1307361436, 16777215)
                builder.orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                // Only the first two of the four radii are 15 dp, and the last two stay square.
                builder.cornerRadii(DisplayUtil.dp(15.0f), DisplayUtil.dp(15.0f), 0.0f, 0.0f)
                Unit
            }
            23 -> {
                val builder = p1 as BackgroundBuilder
                builder.solidColor(Color.parseColor("#F4EDFD"))
                builder.cornerRadius = DisplayUtil.dp(16.0f)
                Unit
            }
            24 -> FallbackH5Dialog.styleBackground(p1 as BackgroundBuilder)
            // This is only a cast, and the same list is returned.
            25 -> p1 as List<*>
            26 -> {
                val builder = p1 as BackgroundBuilder
                val radius = DisplayUtil.dp(8.0f)
                builder.solidColor(-35003)
                // All four corners share the same 8 dp radius.
                builder.cornerRadii(radius, radius, radius, radius)
                Unit
            }
            27 -> RateDialog.styleWhiteCard(p1 as BackgroundBuilder)
            28 -> RateFeedbackDialog.styleWhiteCard(p1 as BackgroundBuilder)
            else -> RateFeedbackDialog.styleFeedbackInput(p1 as BackgroundBuilder)
        }
    }
}
