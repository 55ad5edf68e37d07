/*
 * Acts as one Function1 whose behaviour is picked by the integer a fixed at construction. invoke
 * casts its argument to the type the chosen case expects and returns that case's result, which is
 * Unit for cases that only act. Cases 0 to 13 call into library objects. Cases 17 and 18 format an
 * ad position's preload status, 19 runs an exposure check, 20 formats a visibility percentage, and
 * the rest style a BackgroundBuilder.
 */
package androidx.compose.runtime.snapshots

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log

import androidx.compose.ui.layout.p0_2
import androidx.compose.ui.text.L_2
import androidx.compose.ui.text.e0_2
import androidx.compose.ui.text.input.N_2

import androidx.datastore.core.CorruptionException
import androidx.lifecycle.r0_2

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

import io.intercom.android.sdk.survey.ui.models.Answer

import navigation.NavEntry
import navigation.NavNodes

import tracking.ExposureCheckTask
import tracking.ExposureChecker

import util.DisplayUtil
import util.LogUtil

import viewmodel.ViewModelExtras


/**
 * a_2's cases moved out of it, kept out of the build: 0-13 are the served libraries' own lambdas
 * (compose runtime/text/animation, navigation compose, coil compose, firebase-sessions, billing,
 * Intercom, on their minified names); the program's cases here call pieces that no version has
 * (see the line in build/excluded.txt).
 *
 * A single function object that runs one of several lambdas, chosen by [a].
 */
class a_2LibraryCases(
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                // Each observer in t_2.i receives p1 in index order while the lock on t_2.c is
                // held.
                synchronized(t_2.c) {
                    val globalWriteObservers = t_2.i
                    for (index in 0 until globalWriteObservers.size) {
                        (globalWriteObservers[index] as Function1<Any?, Any?>).invoke(p1)
                    }
                }
                Unit
            }
            1 -> {
                p1 as q_2
                Unit
            }
            // The argument is a two-element list. An entry that is false or null gives null for
            // that part; any other entry is restored through the matching saver's c function.
            2 -> {
                val arguments = p1 as List<Any?>
                val textValue = arguments[0]
                val annotatedStringSaver = L_2.a
                val text: androidx.compose.ui.text.j? =
                    if (textValue == false || textValue == null) {
                        null
                    } else {
                        (annotatedStringSaver.c as Function1<Any?, Any?>).invoke(textValue) as androidx.compose.ui.text.j
                    }
                val selectionValue = arguments[1]
                val rangeSaver = L_2.p
                val selection: e0_2? =
                    if (selectionValue == false || selectionValue == null) {
                        null
                    } else {
                        (rangeSaver.c as Function1<Any?, Any?>).invoke(selectionValue) as e0_2
                    }
                N_2(text!!, selection!!)
            }
            3 -> androidx.navigation.compose.a_2(r0_2.a(p1 as ViewModelExtras))
            // Cases 4 and 6 differ only in calling E_2.f or E_2.g; both pass the same t_2.t(700,
            // 0, null, 6) result and 2.
            4 -> {
                p1 as androidx.compose.animation.i_2
                androidx.compose.animation.E_2.f(androidx.compose.animation.core.t_2.t(700, 0, null, 6), 2)
            }
            5 -> {
                val backStackEntry = ((p1 as androidx.compose.animation.i_2) as androidx.compose.animation.l_2).b() as NavEntry
                val destination = backStackEntry.destination as androidx.navigation.compose.g_2
                // The hierarchy is walked, but no destination in it is used.
                for (node in NavNodes.hierarchy(destination)) {
                }
                null
            }
            6 -> {
                p1 as androidx.compose.animation.i_2
                androidx.compose.animation.E_2.g(androidx.compose.animation.core.t_2.t(700, 0, null, 6), 2)
            }
            // Returns the entry's key unchanged.
            7 -> (p1 as NavEntry).key
            8 -> Answer.MultipleAnswer.a(p1 as String)
            9 -> {
                p1 as p0_2.a_2
                Unit
            }
            10 -> p1 as coil.compose.d_2
            11 -> {
                p1 as p0_2.a_2
                Unit
            }
            12 -> {
                // The exception is logged as a warning, and l_2.b is returned in place of the
                // stored value.
                val exception = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                com.google.firebase.sessions.settings.l_2.b
            }
            // The three fields are joined with underscores, so "x", "y" and "z" give "x_y_z".
            13 -> {
                val details = p1 as com.android.billingclient.api.z_2
                details.b + "_" + details.c + "_" + details.d
            }
            // Builds "name=count/1(label)", where the label is one of two fixed strings picked by
            // isStarted. For example, 1 preloaded ad with the started label gives
            // "name=1/1(label)".
            17 -> {
                val position = p1 as AdPosition
                val preloadCoordinator = AdMobPreloadDebugRunner.preloadCoordinator
                val state = if (preloadCoordinator.isStarted(position)) "\u5df2\u542f\u52a8" else "\u672a\u542f\u52a8"
                AdMobPreloadDebugRunner.adFlowLogger.positionName(position) + "=" +
                    preloadCoordinator.preloadedCount(position) + "/1(" + state + ")"
            }
            // Same format as case 17, but the count and started flag come from
            // AdMobPreloadManager's coordinator. The position name still comes from the debug
            // runner's logger.
            18 -> {
                val position = p1 as AdPosition
                val preloadCoordinator = AdMobPreloadManager.preloadCoordinator
                val state = if (preloadCoordinator.isStarted(position)) "\u5df2\u542f\u52a8" else "\u672a\u542f\u52a8"
                AdMobPreloadDebugRunner.adFlowLogger.positionName(position) + "=" +
                    preloadCoordinator.preloadedCount(position) + "/1(" + state + ")"
            }
            19 -> {
                val target = p1 as BookExposureTarget
                // A deferred target is wrapped in an ExposureCheckTask and passed to X_2.L; any
                // other target is checked at once.
                if (target.deferred) {
                    X_2.L(ExposureCheckTask(target))
                } else {
                    ExposureChecker(target).check()
                }
                Unit
            }
            20 -> {
                val sample = p1 as BookVisibilitySample
                // visibleRatio is scaled by 100 and truncated, so 0.456 gives "key=45%".
                sample.target.key.toString() + "=" + (sample.visibleRatio * 100).toInt() + "%"
            }
            // Every index not matched above, including any unlisted one, falls to the else branch
            // and casts its argument to BackgroundBuilder.
            24 -> FallbackH5Dialog.styleBackground(p1 as BackgroundBuilder)
            27 -> RateDialog.styleWhiteCard(p1 as BackgroundBuilder)
            28 -> RateFeedbackDialog.styleWhiteCard(p1 as BackgroundBuilder)
            else -> RateFeedbackDialog.styleFeedbackInput(p1 as BackgroundBuilder)
        }
    }
}
