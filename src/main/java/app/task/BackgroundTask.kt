/*
 * Runs one background job per call to run, chosen by caseId, and first casts the five captured
 * arguments to the types that job expects. A caseId paired with the wrong arguments therefore
 * fails with ClassCastException when run is called. Job 0 fetches a JSON object over HTTP and
 * hands the looked-up value to a waiting thread through a shared Ref and a lock condition. Job 1
 * measures text inside a traced snapshot, job 5 blocks on a Tasks result before continuing, and
 * job 6 builds a debug dialog. The remaining jobs forward their arguments to static helpers.
 */
package app.task

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.snapshots.l_2
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.text.g0_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import fetch.FetchResult
import search.SearchRepositoryV2
import com.android.billingclient.api.X_2
import com.applovin.impl.J_2
import com.applovin.impl.c3_2
import com.applovin.impl.e1_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.h_2
import com.applovin.impl.n2_2
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.core.n_2
import com.google.firebase.firestore.core.s_2
import com.google.firebase.firestore.remote.p_2
import com.calvotia.read.data.repository.RepositoryEntry
import com.calvotia.read.dokit.CopyDeviceIdListener
import com.calvotia.read.dokit.DebugButtonListener
import com.calvotia.read.dokit.UmpDebugKit
import com.calvotia.read.dokit.UmpTestDeviceLogResult
import com.calvotia.read.model.db.dao.DBHelper
import com.calvotia.read.utils.ThreadUtils
import com.vungle.ads.internal.ui.VungleWebClient
import app.ui.density.d_2
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.overlay.OverlayPresenter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Runs one of several background jobs, selected by [caseId], with up to five captured arguments.
 */
class BackgroundTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val caseId: Int) : Runnable {

    /**
     * Takes the third value in the second slot, typed String?, and forwards it to the primary
     * constructor, so it still ends up in third.
     */
    constructor(first: Any?, third: String?, second: Any?, fourth: Any?, fifth: Any?, caseId: Int) : this(first, second, third, fourth, fifth, caseId)

    override fun run() {
        // Any caseId outside 0 to 8, including negative values, falls through to the else branch.
        when (caseId) {
            0 -> {
                val url = first as URL
                val publicKeyRef = second as Ref.ObjectRef<String>
                val kid = third as String
                val latch = fourth as ReentrantLock
                val latchCondition = fifth as Condition
                with(OpenIdKeys) {
                    with(url.openConnection() as HttpURLConnection) {
                        try {
                            // The whole response body is read into one string before parsing. A
                            // failure anywhere from connecting to parsing goes to the catch below
                            // and leaves publicKeyRef as it was.
                            val response = inputStream.bufferedReader().readText()
                            with(inputStream) {
                                close()
                            }
                            // optString looks kid up in the top-level object, so a body of
                            // {"a":"K"} with kid "a" stores "K". A missing kid gives optString's
                            // default instead of throwing.
                            publicKeyRef.element = JSONObject(response).optString(kid)
                        } catch (e: Exception) {
                            Log.d(OpenIdKeys.javaClass.name, e.message ?: "Error getting public key")
                        } finally {
                            // Always wake the thread waiting for the key, even on failure
                            disconnect()
                            // Condition.signal may only be called while latch is held, hence
                            // withLock. It wakes one thread awaiting latchCondition, which can
                            // then read publicKeyRef.
                            latch.withLock { latchCondition.signal() }
                        }
                    }
                }
            }
            1 -> {
                val text = first as g0_2
                val layoutConfig = second as LayoutDirection
                val layoutDirection = third as String
                val density = fourth as d_2
                val fontResolver = fifth as k_2
                // beginSection and the endSection in the outer finally must pair on this thread,
                // so the trace section closes even when measurement throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measure inside a mutable snapshot that is applied only when the measurement succeeds
                    val snapshot = androidx.compose.runtime.snapshots.k_2.g(null, null)
                    try {
                        // The value that j returns is passed back to l_2.q in the inner finally,
                        // so that step runs on success and on failure alike.
                        val previous = snapshot.j()
                        try {
                            e0.d_2(
                                layoutDirection,
                                X_2.M(text, layoutConfig),
                                emptyList(),
                                emptyList(),
                                fontResolver,
                                density
                            ).b()
                        } finally {
                            l_2.q(previous)
                        }
                    } catch (e: Throwable) {
                        // c is called before rethrowing, so it runs on the failure path too.
                        // w().a() below runs only after a measurement that did not throw.
                        snapshot.c()
                        throw e
                    }
                    snapshot.w().a()
                    snapshot.c()
                } finally {
                    Trace.endSection()
                }
            }
            // Jobs 2 to 4 only cast their five arguments and pass them, in captured order, to a
            // static method.
            2 -> {
                val adViewOwner = first as e1_2
                val rootView = second as View
                val flView = third as FrameLayout
                val onGlobalLayoutListener = fourth as ViewTreeObserver
                val listener = fifth as J_2
                e1_2.i(adViewOwner, rootView, flView, onGlobalLayoutListener, listener)
            }
            3 -> {
                val mediationService = first as MediationServiceImpl
                val maxFullscreenAdImpl = second as c3_2
                val mediationAdapter = third as h_2
                val activity = fourth as Activity
                val adCallback = fifth as com.applovin.impl.mediation.ads.a_2.a_3
                MediationServiceImpl.e(mediationService, maxFullscreenAdImpl, mediationAdapter, activity, adCallback)
            }
            4 -> {
                val adHost = first as n2_2
                val lifeCycle = second as Lifecycle
                val maxAd = third as AppLovinAd
                val viewGroup = fourth as ViewGroup
                val activity = fifth as Activity
                n2_2.a(adHost, lifeCycle, maxAd, viewGroup, activity)
            }
            5 -> {
                val coreClient = first as n_2
                val taskCompletionSource = second as TaskCompletionSource<FetchResult?>
                val context = third as Context
                val coreComponent = fourth as s_2
                val remoteComponent = fifth as p_2
                try {
                    // Tasks.await blocks this thread until the source's task completes, so this
                    // job has to run off the main thread. A failed or interrupted wait is rethrown
                    // wrapped in RuntimeException and escapes run.
                    coreClient.a(context, Tasks.await(taskCompletionSource.task), coreComponent, remoteComponent)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }

            6 -> {
                val activity = first as Activity
                val testDeviceLogResult = second as UmpTestDeviceLogResult
                val str = testDeviceLogResult.testDeviceId
                val debugKit = third as UmpDebugKit
                val editText = fourth as EditText
                val textView = fifth as TextView
                // Nothing is saved or shown once the activity is finishing or destroyed, so no
                // views or dialog are built for an activity that is going away.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // A non-null ID is stored and written into editText with the cursor moved to
                    // its end. It is also reflected in textView's status and announced by a toast.
                    if (str != null) {
                        UmpDebugKit.setTestDeviceId(str)
                        editText.setText(str)
                        editText.setSelection(str.length)
                        UmpDebugKit.showCurrentStatus(textView)
                        ThreadUtils.postToast("已识别并保存 UMP 测试设备 ID")
                    }
                    // The summary goes into a selectable monospace view inside a ScrollView. That
                    // view is added with MATCH_PARENT width and WRAP_CONTENT height, so a long log
                    // scrolls within the dialog.
                    val textView2 = TextView(activity)
                    textView2.text = testDeviceLogResult.buildSummary()
                    textView2.textSize = 12.0f
                    textView2.typeface = Typeface.MONOSPACE
                    textView2.setTextIsSelectable(true)
                    // The same dpToPx(activity) value is used on all four sides.
                    textView2.setPadding(
                        UmpDebugKit.dpToPx(activity),
                        UmpDebugKit.dpToPx(activity),
                        UmpDebugKit.dpToPx(activity),
                        UmpDebugKit.dpToPx(activity)
                    )
                    val layoutParams = ScrollView(activity)
                    layoutParams.addView(textView2, -1, -2)
                    val create = AlertDialog.Builder(activity)
                        .setTitle("UMP测试设备ID日志")
                        .setView(layoutParams as View)
                        .setNegativeButton("关闭", null)
                    // The copy buttons are added only for a non-empty ID. An empty but non-null ID
                    // is still saved above, yet the dialog then offers only the close button.
                    if (!(str == null || str.isEmpty())) {
                        create?.setPositiveButton("复制ID并填入", CopyDeviceIdListener(debugKit, activity, str, editText, textView))
                            ?.setNeutralButton("复制日志", DebugButtonListener(debugKit, activity, testDeviceLogResult))
                    }
                    create?.show()
                }
            }

            7 -> {
                val dBHelper = first as DBHelper
                // The table name comes from third and the column type from second, which is the
                // order updateColumn receives them in after dBHelper.
                val tableName = third as String
                val columnTypeName2 = second as String
                val columnName2 = fourth as String
                val repository2 = fifth as RepositoryEntry
                DBHelper.updateColumn(dBHelper, tableName, columnTypeName2, columnName2, repository2)
            }

            8 -> {
                val vungleView = first as com.vungle.ads.internal.ui.view.n_2
                val repository3 = second as SearchRepositoryV2
                val str = third as String
                val webClient = fourth as VungleWebClient
                val webView = fifth as WebView
                // str, taken from third, is passed ahead of repository3, taken from second.
                VungleWebClient.c(vungleView, str, repository3, webClient, webView)
            }

            else -> {
                val overlayPresenter = first as OverlayPresenter
                val visibility = second as List<*>
                val str = third as String
                val visibility2 = fourth as Intercom.Visibility
                val activity = fifth as Activity
                // As in job 8, the string from third is passed ahead of the list from second, and
                // the cast to List<*> checks only that second is a List, not its element type.
                OverlayPresenter.c(overlayPresenter, str, visibility, visibility2, activity)
            }
        }
    }
}
