/*
 * Runs one deferred call chosen by kind, casting the five stored arguments to the types that case
 * expects. The secondary constructor takes the string argument in second position and stores it as
 * third, so each case that takes a string reads it from third. Case 0 fetches a JSON document and
 * wakes a waiting thread. Case 1 measures text between paired setup and teardown calls. The other
 * cases pass their arguments to library static methods, some in a different order.
 */
package app.dispatch2

import android.app.Activity
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.compose.runtime.snapshots.j
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.text.g0_2

import com.applovin.impl.J_2
import com.applovin.impl.c3_2
import com.applovin.impl.e1_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.h_2
import com.applovin.impl.n2_2
import com.applovin.sdk.AppLovinAd
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.ui.view.p_2

import io.intercom.android.sdk.overlay.OverlayPresenter

import java.net.HttpURLConnection
import java.net.URL

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.reflect.w_2

import org.json.JSONObject

import app.json.JsonPayload
import app.compose.text.TextIntrinsics
import app.compose.unit.MeasureScale

/**
 * DispatchRunnable's library cases, moved out of it (kept out of the build: AppLovin, Vungle,
 * compose text and Intercom overlay internals on minified names).
 *
 * 根据 kind 执行对应的延迟任务。
 */
class DispatchRunnableLibraryCases(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val kind: Int
) : Runnable {

    // 字符串参数位于第二位，保存为 third。
    constructor(
        first: Any,
        third: String,
        second: Any,
        fourth: Any,
        fifth: Any,
        kind: Int
    ) : this(first, second, third, fourth, fifth, kind)

    override fun run() {
        // Kinds 0 to 4 and 6 each have their own branch; 5 and every other value fall to the else
        // branch. A stored argument of the wrong type fails at its cast with ClassCastException.
        when (kind) {
            0 -> {
                // Reads the whole response body and parses it as a JSON object. The value under
                // the key held in third goes into result.element, which the waiting thread reads
                // after it is signalled.
                val url = first as URL
                val result = second as Ref.ObjectRef<String>
                val pubkey = third as String
                val lock = fourth as java.util.concurrent.locks.ReentrantLock
                val cond = fifth as java.util.concurrent.locks.Condition
                val conn = url.openConnection() as HttpURLConnection
                try {
                    val text = conn.inputStream.bufferedReader().use { it.readText() }
                    val json = JSONObject(text)
                    result.element = json.optString(pubkey)
                } catch (e: Exception) {
                    // A failed request or an unparsable body is only logged, so result.element
                    // keeps the value it had before.
                    Log.d(OpenIdKeyUtil.javaClass.name, e.message ?: "Error getting public key")
                } finally {
                    // Runs on success and on failure. The connection is closed, and the condition
                    // is signalled while its lock is held, which Condition.signal requires. A
                    // thread waiting on cond is therefore woken whether the read worked or not.
                    conn.disconnect()
                    lock.withLock { cond.signal() }
                }
            }
            1 -> {
                val textInputResult = first as g0_2
                val layoutDirection = second as androidx.compose.ui.unit.LayoutDirection
                val backgroundText = third as String
                val fontFamilyResolver = fourth as MeasureScale
                val fontFamily = fifth as k_2
                // beginSection and endSection must pair on one thread; the outer finally ends the
                // section even when the measurement throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // The object from j.g(null, null) frames the measurement. Its j() result goes
                    // back to k_2.q in a finally even when compute throws. On a throw, c() runs
                    // before the rethrow; on success, w().a() runs before c().
                    val snapshot = j.g(null, null)
                    try {
                        val previous = snapshot.j()
                        try {
                            TextIntrinsics(
                                backgroundText,
                                w_2.H(textInputResult, layoutDirection),
                                emptyList(),
                                emptyList(),
                                fontFamily,
                                fontFamilyResolver
                            ).compute()
                        } finally {
                            androidx.compose.runtime.snapshots.k_2.q(previous)
                        }
                    } catch (e: Throwable) {
                        snapshot.c()
                        throw e
                    }
                    snapshot.w().a()
                    snapshot.c()
                } finally {
                    Trace.endSection()
                }
            }
            // Cases 2, 3 and 4 pass first to fifth straight through in stored order.
            2 -> {
                e1_2.i(
                    first as e1_2,
                    second as View,
                    third as FrameLayout,
                    fourth as ViewTreeObserver,
                    fifth as J_2
                )
            }
            3 -> {
                MediationServiceImpl.e(
                    first as MediationServiceImpl,
                    second as c3_2,
                    third as h_2,
                    fourth as Activity,
                    fifth as com.applovin.impl.mediation.ads.a_2.a_3
                )
            }
            4 -> {
                n2_2.a(
                    first as n2_2,
                    second as androidx.lifecycle.Lifecycle,
                    third as AppLovinAd,
                    fourth as ViewGroup,
                    fifth as Activity
                )
            }
            // The callee receives first, third, second, fourth, fifth; the value named webClient
            // is a JsonPayload.
            6 -> {
                val viewComponent = first as p_2
                val openUrl = third as String
                val webClient = second as JsonPayload
                val vungleWebClient = fourth as VungleWebClient
                val webView = fifth as android.webkit.WebView
                VungleWebClient.c(
                    viewComponent,
                    openUrl,
                    webClient,
                    vungleWebClient,
                    webView
                )
            }
            else -> {
                // As in kind 6, third goes second and second goes third; second must be a List and
                // fourth an Intercom Visibility.
                OverlayPresenter.c(
                    first as OverlayPresenter,
                    third as String,
                    second as List<*>,
                    fourth as io.intercom.android.sdk.Intercom.Visibility,
                    fifth as Activity
                )
            }
        }
    }
}
