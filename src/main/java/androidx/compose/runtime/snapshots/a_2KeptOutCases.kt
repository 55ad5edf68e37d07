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


/**
 * a_2's cases moved out of it, kept out of the build: they call pieces that no version has
 * (see the line in build/excluded.txt).
 *
 * A single function object that runs one of several lambdas, chosen by [a].
 */
class a_2KeptOutCases(
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (a) {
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
            24 -> FallbackH5Dialog.styleBackground(p1 as BackgroundBuilder)
            27 -> RateDialog.styleWhiteCard(p1 as BackgroundBuilder)
            28 -> RateFeedbackDialog.styleWhiteCard(p1 as BackgroundBuilder)
            else -> RateFeedbackDialog.styleFeedbackInput(p1 as BackgroundBuilder)
        }
    }
}
