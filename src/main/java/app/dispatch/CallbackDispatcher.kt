package app.dispatch

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.Handler
import android.os.SystemClock
import android.os.Trace
import android.system.ErrnoException
import android.system.OsConstants
import android.text.TextUtils
import android.util.Pair
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.compose.material3.q2_2
import androidx.media3.common.ParserException
import androidx.media3.common.W_2
import androidx.media3.common.e0_2
import androidx.media3.common.t_2
import androidx.media3.common.v_2
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.UdpDataSource
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import app.analytics.AttributionReportManager
import attribution.DeepLinkTimeoutTask
import bookstore.BookstoreV2Adapter
import com.android.billingclient.api.Purchase
import com.applovin.impl.h5_2
import com.applovin.mediation.ads.MaxAppOpenAd
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.N_2
import com.facebook.login.O_2
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.calvotia.read.R
import com.calvotia.read.billing.platform.ContinuationResumer
import com.calvotia.read.billing.platform.PlayPurchaseManager
import com.calvotia.read.billing.platform.PurchaseConsumeListenerHolder
import com.calvotia.read.bridge.BridgeCommandFactory
import com.calvotia.read.databinding.FragmentBonusRecordsBinding
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import com.calvotia.read.track.event.OpsTaskTrackParams
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.fragment.TabLibraryFragment
import com.calvotia.read.ui.me.bonus.records.BonusRecordsFragmentV2
import com.calvotia.read.ui.me.login.LoginFragment
import com.zhpan.bannerview.BannerViewPager
import i1.F_2
import i1.s_2
import i1.w_2
import io.ably.lib.rest.Auth
import io.ably.lib.types.ErrorInfo
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import l1.k_2
import l5.o_2
import l5.p_2
import app.util.LogUtils
import org.json.JSONException
import org.json.JSONObject
import r1.z_2
import threading.MainHandler
import app.track.event.OpsTaskClickEvent

/**
 * Implements many single-method callback interfaces. Where several uses share one method, type
 * selects the branch. owner and extra are cast inside each method, so a caller must pass the types
 * that branch expects or a ClassCastException follows.
 */
class CallbackDispatcher(
    val type: Int,
    val owner: Any?,
    val extra: Any?,
) : g6.e_2, DeepLinkListener, o.a_2, androidx.activity.result.d_2,
    com.google.ads.mediation.applovin.e_2, OnCompleteListener<Any?>, Continuation<Any?, Any?>, b3.q_2,
    com.google.android.material.tabs.f_2, p9.c_2, B6.a_2, o9.g_2, Auth.AuthUpdateResult, m5.a_2, i1.j,
    i1.i_2, l5.n_2 {

    // The string argument is stored as the owner, the other object as the extra.
    constructor(type: Int, extra: Any?, owner: String) : this(type, owner, extra)

    /**
     * Passes the login activity result on with the Login request code. The held launcher is then
     * called and cleared, so it runs at most once.
     */
    override fun a(`object`: Any?) {
        val loginManager = owner as O_2
        val launcherHolder = extra as N_2
        val pair = `object` as Pair<*, *>
        (loginManager.b as CallbackManagerImpl).a(
            CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
            (pair.first as Number).toInt(),
            pair.second as Intent?,
        )
        launcherHolder.a?.b()
        launcherHolder.a = null
    }

    override fun apply(`object`: Any?): Any? {
        when (type) {
            4 -> {
                // Type 4 delegates the call unchanged to b_2.x.
                return com.applovin.impl.sdk.ad.b_2.x(
                    owner as com.applovin.impl.sdk.ad.b_2,
                    extra as MotionEvent,
                    `object` as h5_2,
                )
            }

            else -> {
                val store = owner as p_2
                val transportContext = extra as e5.p_2
                val db = `object` as SQLiteDatabase
                val config = store.d
                // Events for the context's own priority are loaded first, up to the limit
                // config.c(). Other priorities then fill the remaining room in Priority.values()
                // order. For example, with a limit of 200 and 150 own-priority events, the next
                // priority is asked for at most 50.
                val events = store.i(db, transportContext, config.c()) as ArrayList<Any?>
                for (priority in Priority.values()) {
                    // The context's own priority is skipped here because its events were already
                    // loaded above.
                    if (priority != transportContext.d()) {
                        val remaining: Int = config.c() - events.size
                        if (remaining <= 0) {
                            break
                        }
                        events.addAll(store.i(db, transportContext.e(priority), remaining))
                    }
                }

                // Load the metadata of all loaded events in one query.
                val metadataByEventId = HashMap<Long, MutableSet<o_2>>()
                // Builds one IN list from all loaded event ids, comma separated, so that ids 3, 7
                // and 9 give "event_id IN (3,7,9)".
                val selection = StringBuilder("event_id IN (")
                for (i in 0 until events.size) {
                    selection.append((events[i] as l5.j).b())
                    if (i < events.size - 1) {
                        selection.append(',')
                    }
                }
                selection.append(')')
                val cursor = db.query(
                    "event_metadata",
                    arrayOf("event_id", "name", "value"),
                    selection.toString(),
                    null,
                    null,
                    null,
                    null,
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Metadata rows are grouped by event id. A set is used, so a repeated
                        // name/value pair for the same event is kept once.
                        var metadata = metadataByEventId[eventId]
                        if (metadata == null) {
                            metadata = HashSet()
                            metadataByEventId[eventId] = metadata
                        }
                        metadata.add(o_2(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close()
                }

                // Events are replaced in place through the list iterator, so their order and count
                // stay as loaded. An event with no metadata rows is left untouched.
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next() as l5.j
                    if (!metadataByEventId.containsKey(event.b())) {
                        continue
                    }
                    val eventBuilder = event.a().m()
                    for (metadata in metadataByEventId[event.b()]!!) {
                        eventBuilder.a(metadata.a, metadata.b)
                    }
                    // The rebuilt event keeps its id and c() value. Only the payload gains the
                    // metadata entries.
                    iterator.set(l5.c_2(event.b(), event.c(), eventBuilder.c()))
                }
                return events
            }
        }
    }

    /**
     * Keeps only purchases that match the target product, are in state 1, and are flagged by
     * I(purchase) or not yet acknowledged.
     */
    override fun b(billingResult: com.android.billingclient.api.a_2, mutableList: List<*>) {
        val resultCallback = owner as ContinuationResumer
        val playProduct = extra as PlayProduct?
        val validPurchases = mutableListOf<Any>()

        for (item in mutableList) {
            val purchase = item as Purchase
            val json = purchase.c
            val allIds = mutableListOf<String>()

            // Product ids come from the "productIds" array when present, otherwise from the single
            // "productId" field.
            if (json.has("productIds")) {
                val ids = json.optJSONArray("productIds")
                if (ids != null) {
                    for (i in 0 until ids.length()) {
                        allIds.add(ids.optString(i))
                    }
                }
            } else if (json.has("productId")) {
                allIds.add(json.optString("productId"))
            }

            // When playProduct is null, contains(null) finds nothing, so no purchase is kept.
            if (allIds.contains(playProduct?.gProductId)) {
                if (purchase.a() == 1) { // Purchased
                    val purchaseFlag = android.support.v4.media.session.a_2.I(purchase)
                    var eligible = false
                    // A missing "acknowledged" field counts as acknowledged.
                    if (purchaseFlag || !json.optBoolean("acknowledged", true)) {
                        eligible = true
                    }
                    if (eligible) {
                        validPurchases.add(purchase)
                    }
                }
            }
        }
        // The callback receives true only if at least one purchase was kept. The listener is
        // called with code 0 even when the list is empty.
        resultCallback.invoke(validPurchases.isNotEmpty())
        (PlayPurchaseManager.getInstance().purchaseListener.value as PurchaseConsumeListenerHolder.Default)
            .onPurchases(0, validPurchases)
    }

    override fun c(`object`: Any?, flagSet: t_2) {
        val collector = owner as l1.f_2
        val player = extra as W_2
        val analyticsListener = `object` as l1.c_2
        val eventTimes = collector.e
        // Maps each flag in the set to its recorded event time. requireNonNull throws if the
        // collector has no time for a flag.
        val events = SparseArray<l1.b_2>(flagSet.a.size())

        for (i in 0 until flagSet.a.size()) {
            val flag = flagSet.a(i)
            val eventTime = eventTimes.get(flag) as l1.b_2?
            java.util.Objects.requireNonNull(eventTime)
            events.append(flag, eventTime)
        }

        val metricsListener = analyticsListener as k_2
        // The whole pass is skipped when the flag set is empty.
        if (flagSet.a.size() != 0) {
            for (i in 0 until flagSet.a.size()) {
                val flag = flagSet.a(i)
                val eventTime = events.get(flag)
                java.util.Objects.requireNonNull(eventTime)
                // For flag 0, a session survives only if session.b accepts the old and new store.e
                // and session.a(eventTime) is false. The current session is handled by store.a
                // before the listener hears of its removal.
                if (flag == 0) {
                    val store = metricsListener.c
                    synchronized(store) {
                        java.util.Objects.requireNonNull(store.d)
                        val oldTimeline = store.e
                        store.e = eventTime.b
                        // Removal goes through the iterator so that the map can shrink while it is
                        // being walked.
                        val iter = store.c.values.iterator()
                        while (iter.hasNext()) {
                            val session = iter.next() as l1.g_2
                            if (session.b(oldTimeline, store.e) && !session.a(eventTime)) continue
                            iter.remove()
                            if (!session.e) continue
                            if (session.a == store.f) {
                                store.a(session)
                            }
                            store.d.d(eventTime, session.a)
                        }
                        store.d(eventTime)
                    }
                } else if (flag == 11) {
                    val store = metricsListener.c
                    val isAutoTransition = metricsListener.l == 0
                    synchronized(store) {
                        java.util.Objects.requireNonNull(store.d)
                        val iter = store.c.values.iterator()
                        while (iter.hasNext()) {
                            val session = iter.next() as l1.g_2
                            if (!session.a(eventTime)) continue
                            iter.remove()
                            if (!session.e) continue
                            val isCurrentSession = session.a == store.f
                            if (isAutoTransition && isCurrentSession) {
                                val sessionFlag = session.f
                            }
                            if (isCurrentSession) {
                                store.a(session)
                            }
                            store.d.d(eventTime, session.a)
                        }
                        store.d(eventTime)
                    }
                } else {
                    // Every other flag goes straight to the session store's e method.
                    metricsListener.c.e(eventTime)
                }
            }

            // One timestamp is shared by every event built in this pass, so their
            // times-since-created agree.
            val realtimeMs = SystemClock.elapsedRealtime()
            if (flagSet.a.get(0)) {
                val time = events.get(0)
                java.util.Objects.requireNonNull(time)
                if (metricsListener.k != null) {
                    metricsListener.c(time.b, time.d)
                }
            }
            // Takes the DRM init data of the first selected track format that has any. The search
            // stops at the first match.
            if (flagSet.a.get(2) && metricsListener.k != null) {
                val tracks = (player as C_2).u().a
                var drmInitData: androidx.media3.common.p_2? = null
                for (item in tracks) {
                    val group = item as e0_2
                    for (i in 0 until group.a) {
                        if (group.e[i]) {
                            val drmData = group.b.d[i].r
                            if (drmData != null) {
                                drmInitData = drmData
                                break
                            }
                        }
                    }
                    if (drmInitData != null) break
                }

                if (drmInitData != null) {
                    val metricsBuilder = metricsListener.k
                    // The type defaults to 1. The first scheme that matches one of the three h_2
                    // constants sets 3, 2 or 6.
                    var drmType = 1
                    for (i in 0 until drmInitData.d) {
                        val schemeUuid = drmInitData.a[i].b
                        if (schemeUuid == androidx.media3.common.h_2.d) {
                            drmType = 3
                            break
                        } else if (schemeUuid == androidx.media3.common.h_2.e) {
                            drmType = 2
                            break
                        } else if (schemeUuid == androidx.media3.common.h_2.c) {
                            drmType = 6
                            break
                        }
                    }
                    l1.i_2.n(metricsBuilder as PlaybackMetrics.Builder, drmType)
                }
            }

            // The set holds each flag once, so A grows by at most one per pass.
            if (flagSet.a.get(1011)) metricsListener.A++

            val exception = metricsListener.o
            var error = metricsListener.o
            var errorCode = 0
            var subErrorCode = 0

            // A pending error is reported once and then cleared by setting o to null, so later
            // passes do not report it again.
            if (exception != null) {
                val appContext = metricsListener.a
                val isManifestError = metricsListener.w == 4
                var errorInfo: q2_2

                // Error code 1001 maps to (20, 0) without looking at the cause. Every other error
                // must carry a cause, or requireNonNull throws.
                if (exception.errorCode == 1001) {
                    errorInfo = q2_2(20, 0)
                } else {
                    var isRendererError = false
                    var rendererFormatSupport = 0

                    if (exception is ExoPlaybackException) {
                        isRendererError = exception.type == 1
                        rendererFormatSupport = exception.rendererFormatSupport
                    }

                    val cause = java.util.Objects.requireNonNull(exception.cause)

                    if (cause is IOException) {
                        if (cause is HttpDataSource.InvalidResponseCodeException) {
                            errorInfo = q2_2(5, cause.responseCode)
                        } else if (cause is HttpDataSource.InvalidContentTypeException || cause is ParserException) {
                            errorInfo = q2_2(if (isManifestError) 10 else 11, 0)
                        } else {
                            val isHttp = cause is HttpDataSource.HttpDataSourceException
                            val isUdp = cause is UdpDataSource.UdpDataSourceException

                            if (isHttp || isUdp) {
                                val network = w_2.a(appContext)
                                // When w_2 reports network type 1, the result is (3, 0) whatever
                                // the inner cause is.
                                if (network.b() == 1) {
                                    errorInfo = q2_2(3, 0)
                                } else {
                                    val inner = cause.cause
                                    if (inner is UnknownHostException) {
                                        errorInfo = q2_2(6, 0)
                                    } else if (inner is SocketTimeoutException) {
                                        errorInfo = q2_2(7, 0)
                                    } else if (isHttp && (cause as HttpDataSource.HttpDataSourceException).type == 1) {
                                        errorInfo = q2_2(4, 0)
                                    } else {
                                        errorInfo = q2_2(8, 0)
                                    }
                                }
                            } else if (exception.errorCode == 1002) {
                                errorInfo = q2_2(21, 0)
                            } else if (cause is DrmSession.DrmSessionException) {
                                val drmCause = java.util.Objects.requireNonNull(cause.cause)
                                if (drmCause is MediaDrm.MediaDrmStateException) {
                                    val diagInfo = drmCause.diagnosticInfo
                                    val diCode = F_2.r(diagInfo)
                                    val diError = F_2.q(diCode)
                                    // The diagnostic code maps 6002 to 24, 6003 to 28, 6004 to 25
                                    // and 6005 to 26. Any other value maps to 27. The raw code is
                                    // kept as the sub error.
                                    val newSub = when (diError) {
                                        6002 -> 24
                                        6003 -> 28
                                        6004 -> 25
                                        6005 -> 26
                                        else -> 27
                                    }
                                    errorInfo = q2_2(newSub, diCode)
                                } else {
                                    // MediaDrmResetException exists only from API level 23, so
                                    // this check runs only when F_2.a is 23 or more.
                                    if (F_2.a >= 23 && drmCause is MediaDrmResetException) {
                                        errorInfo = q2_2(27, 0)
                                    } else if (drmCause is NotProvisionedException) {
                                        errorInfo = q2_2(24, 0)
                                    } else if (drmCause is DeniedByServerException) {
                                        errorInfo = q2_2(29, 0)
                                    } else if (drmCause is UnsupportedDrmException) {
                                        errorInfo = q2_2(23, 0)
                                    } else if (drmCause is DefaultDrmSessionManager.MissingSchemeDataException) {
                                        errorInfo = q2_2(28, 0)
                                    } else {
                                        errorInfo = q2_2(30, 0)
                                    }
                                }
                            } else if (cause is FileDataSource.FileDataSourceException && cause.cause is FileNotFoundException) {
                                val notFound = java.util.Objects.requireNonNull(cause.cause)
                                val fileCause = notFound.cause
                                // A file-not-found error whose errno is EACCES gives 32. Any other
                                // cause gives 31.
                                if (fileCause !is ErrnoException || fileCause.errno != OsConstants.EACCES) {
                                    errorInfo = q2_2(31, 0)
                                } else {
                                    errorInfo = q2_2(32, 0)
                                }
                            } else {
                                errorInfo = q2_2(9, 0)
                            }
                        }
                    } else if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                        errorInfo = q2_2(35, 0)
                    } else if (isRendererError && rendererFormatSupport == 3) {
                        errorInfo = q2_2(15, 0)
                    } else if (isRendererError && rendererFormatSupport == 2) {
                        errorInfo = q2_2(23, 0)
                    } else if (cause is MediaCodecRenderer.DecoderInitializationException) {
                        val diag = cause.diagnosticInfo
                        val diCode = F_2.r(diag)
                        errorInfo = q2_2(13, diCode)
                    } else if (cause is MediaCodecDecoderException) {
                        errorInfo = q2_2(14, cause.errorCode)
                    } else if (cause is OutOfMemoryError) {
                        errorInfo = q2_2(14, 0)
                    } else if (cause is AudioSink.InitializationException) {
                        errorInfo = q2_2(17, cause.audioTrackState)
                    } else if (cause is AudioSink.WriteException) {
                        errorInfo = q2_2(18, cause.errorCode)
                    } else if (cause is MediaCodec.CryptoException) {
                        val target = cause as MediaCodec.CryptoException
                        val cryptoCode = target.errorCode
                        val cryptoError = F_2.q(cryptoCode)
                        val newSub = when (cryptoError) {
                            6002 -> 24
                            6003 -> 28
                            6004 -> 25
                            6005 -> 26
                            else -> 27
                        }
                        errorInfo = q2_2(newSub, cryptoCode)
                    } else {
                        errorInfo = q2_2(22, 0)
                    }
                }

                errorCode = errorInfo.a
                subErrorCode = errorInfo.b
                error = exception

                // The time value is measured from metricsListener.e, using the single realtimeMs
                // taken for this pass.
                val eventBuilder = l1.i_2.c().setTimeSinceCreatedMillis(realtimeMs - metricsListener.e)
                eventBuilder.setErrorCode(errorCode)
                eventBuilder.setSubErrorCode(subErrorCode)
                eventBuilder.setException(error)
                val metricsEvent = eventBuilder.build()

                metricsListener.b.execute(s_2(8, metricsListener, metricsEvent))
                metricsListener.B = true
                metricsListener.o = null
            }

            // When at least one of video, audio or text is present, each missing type has its
            // recorded format cleared and reported as null. When none is present, nothing is
            // cleared.
            if (flagSet.a.get(2)) {
                val currentTracks = (player as C_2).u()
                val hasVideo = currentTracks.a(2)
                val hasAudio = currentTracks.a(1)
                val hasText = currentTracks.a(3)

                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !java.util.Objects.equals(metricsListener.s, null)) {
                        metricsListener.s = null
                        metricsListener.e(1, realtimeMs, null)
                    }
                    if (!hasAudio && !java.util.Objects.equals(metricsListener.t, null)) {
                        metricsListener.t = null
                        metricsListener.e(0, realtimeMs, null)
                    }
                    if (!hasText && !java.util.Objects.equals(metricsListener.u, null)) {
                        metricsListener.u = null
                        metricsListener.e(2, realtimeMs, null)
                    }
                }
            }

            // A pending video format is applied only when format.v is not -1. Otherwise it stays
            // pending for a later pass. Audio and text formats are applied without this check.
            if (metricsListener.a(metricsListener.p)) {
                val pendingVideo = metricsListener.p
                val format = pendingVideo.a as v_2
                if (format.v != -1) {
                    if (!java.util.Objects.equals(metricsListener.s, format)) {
                        metricsListener.s = format
                        metricsListener.e(1, realtimeMs, format)
                    }
                    metricsListener.p = null
                }
            }

            if (metricsListener.a(metricsListener.q)) {
                val pendingAudio = metricsListener.q
                val format = pendingAudio.a as v_2
                if (!java.util.Objects.equals(metricsListener.t, format)) {
                    metricsListener.t = format
                    metricsListener.e(0, realtimeMs, format)
                }
                metricsListener.q = null
            }

            if (metricsListener.a(metricsListener.r)) {
                val pendingText = metricsListener.r
                val format = pendingText.a as v_2
                if (!java.util.Objects.equals(metricsListener.u, format)) {
                    metricsListener.u = format
                    metricsListener.e(2, realtimeMs, format)
                }
                metricsListener.r = null
            }

            val context = metricsListener.a
            val networkType = w_2.a(context).b()
            // Maps the w_2 network type to the metrics network type. Unlisted values, such as 6 or
            // 8, give 1. For example, type 1 gives 9.
            val netMetricsType = when (networkType) {
                0 -> 0
                1 -> 9
                2 -> 2
                3 -> 4
                4 -> 5
                5 -> 6
                7 -> 3
                9 -> 8
                10 -> 7
                else -> 1
            }

            // A network event is sent only when the mapped type changes.
            if (netMetricsType != metricsListener.n) {
                metricsListener.n = netMetricsType
                val netEventBuilder = l1.i_2.b().setNetworkType(netMetricsType)
                netEventBuilder.setTimeSinceCreatedMillis(realtimeMs - metricsListener.e)
                val netEvent = netEventBuilder.build()
                metricsListener.b.execute(s_2(7, metricsListener, netEvent))
            }

            val exoPlayer = player as C_2
            // v stays set only while the player state is 2.
            if (exoPlayer.x() != 2) {
                metricsListener.v = false
            }

            exoPlayer.R()
            if (exoPlayer.g0.f == null) {
                metricsListener.x = false
            } else if (flagSet.a.get(10)) {
                metricsListener.x = true
            }

            val playerState = exoPlayer.x()
            // The metrics state is chosen by priority: v gives 5, then x gives 13, then player
            // state 4 gives 11. Player state 2 keeps 2 if the previous state was 0, 2 or 12;
            // otherwise it gives 7, 10 or 6. Player state 3 gives 4, 9 or 3. Any other state keeps
            // the previous value, except state 1 after a non-zero previous value, which gives 12.
            var metricsState = if (metricsListener.v) {
                5
            } else if (metricsListener.x) {
                13
            } else if (playerState == 4) {
                11
            } else if (playerState == 2) {
                val old = metricsListener.m
                if (old == 0 || old == 2 || old == 12) {
                    2
                } else {
                    if (!exoPlayer.w()) {
                        7
                    } else {
                        exoPlayer.R()
                        if (exoPlayer.g0.n != 0) 10 else 6
                    }
                }
            } else if (playerState == 3) {
                if (!exoPlayer.w()) {
                    4
                } else {
                    exoPlayer.R()
                    if (exoPlayer.g0.n != 0) 9 else 3
                }
            } else {
                if (playerState != 1 || metricsListener.m == 0) {
                    metricsListener.m
                } else {
                    12
                }
            }

            // A state event is sent only when the computed state differs from the last one sent.
            if (metricsListener.m != metricsState) {
                metricsListener.m = metricsState
                metricsListener.B = true
                val stateEventBuilder = l1.j.f().setState(metricsState)
                stateEventBuilder.setTimeSinceCreatedMillis(realtimeMs - metricsListener.e)
                val stateEvent = stateEventBuilder.build()
                metricsListener.b.execute(s_2(10, metricsListener, stateEvent))
            }

            // For flag 1028, the current session is ended first. Then every session is removed,
            // and the listener, if one is set, is notified for each session whose e is true.
            if (flagSet.a.get(1028)) {
                val sessionManager = metricsListener.c
                val initialTime = events.get(1028)
                java.util.Objects.requireNonNull(initialTime)
                synchronized(sessionManager) {
                    val fallbackSession = sessionManager.f
                    if (fallbackSession != null) {
                        val session = java.util.Objects.requireNonNull(sessionManager.c[fallbackSession] as l1.g_2?)
                        sessionManager.a(session)
                    }
                    val iter = sessionManager.c.values.iterator()
                    while (iter.hasNext()) {
                        val session = iter.next() as l1.g_2
                        iter.remove()
                        if (session.e) {
                            val listener = sessionManager.d
                            listener?.d(initialTime, session.a)
                        }
                    }
                }
            }
        }
    }

    override fun d(position: Int) {
        val adapter = owner as BookstoreV2Adapter
        val bannerViewPager = extra as BannerViewPager
        val banner = adapter.getBannerItem(position)
        val listener = adapter.bannerClickListener

        // Nothing happens without a click listener or a banner at this position.
        if (listener != null) {
            if (banner != null) {
                val item = adapter.bannerBeans.get(bannerViewPager) as BookstoreV2Bean?
                val fragment = listener.fragment
                // A JSON-null action is neither executed nor reported.
                if (!banner.actionJson.isJsonNull) {
                    try {
                        val jsonObj = JSONObject(banner.actionJson.toString())
                        val bannerName = jsonObj.optString("name")
                        // An empty action name returns from the whole method, so no click is
                        // tracked or reported.
                        if (TextUtils.isEmpty(bannerName)) return

                        OpsTaskClickEvent.track(
                            banner,
                            OpsTaskTrackParams.OpsTaskPosition.BANNER,
                            fragment.trackPage()
                        )

                        BridgeCommandFactory.create(fragment.hostContext, jsonObj, "ops_discover_banner").execute()
                    } catch (e: JSONException) {
                        LogUtils.logDebugTagged("TabDiscoverChild", "onBannerClick error: " + e.message)
                    }

                    val eventData = HashMap<String, Any?>()
                    // Falls back to a fixed position name when no bean is stored for this pager.
                    val position = if (item == null) "position_bookstore_banner" else item.trace
                    eventData["position"] = position
                    eventData["banner_id"] = banner.bannerId
                    DataReporterV2Manager.getInstance().report("CLICK", eventData)
                }
            }
        }
    }

    override fun e(container: androidx.constraintlayout.motion.widget.B_2): Any? {
        when (type) {
            0 -> {
                val libraryName = owner as String
                // Type 0 pairs the library name with the version that extra reads from the
                // container's Context.
                val version = (extra as J6.f_2).a(container.a(Context::class.java) as Context?)
                return J6.a_2(libraryName, version)
            }

            else -> {
                val traceName = owner as String
                val creator = extra as g6.c_2
                try {
                    // The trace section is ended in finally, so begin and end stay paired even
                    // when creation throws.
                    Trace.beginSection(traceName)
                    return creator.f.e(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun execute(): Any? {
        when (type) {
            24 -> {
                val scheduler = owner as k5.b_2
                val iterable = extra as Iterable<*>
                val eventStore = scheduler.c as p_2
                java.util.Objects.requireNonNull(eventStore)
                val iterator = iterable.iterator()
                // An empty id list issues no DELETE statement.
                if (iterator.hasNext()) {
                    val sb = StringBuilder("DELETE FROM events WHERE _id in ")
                    sb.append(p_2.t(iterable))
                    val query = sb.toString()
                    eventStore.d().compileStatement(query).execute()
                }
                return null
            }

            else -> {
                val scheduler = owner as k5.b_2
                val map = extra as HashMap<String, Int>
                // Records the dropped count for each backend under the INVALID_PAYLOD reason.
                for ((backend, count) in map) {
                    val eventStore = scheduler.i as p_2
                    eventStore.k(count.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, backend)
                }
                return null
            }
        }
    }

    override fun f(tab: TabLayout.a_2, position: Int) {
        when (type) {
            11 -> {
                val layoutInflater = owner as LayoutInflater
                val fragment = extra as BonusRecordsFragmentV2
                val flag = BonusRecordsFragmentV2.FLAG
                // The tab layout is passed as the parent with attachToRoot false, so the view gets
                // its layout params but is attached later through tab.c.
                val view = layoutInflater.inflate(R.layout.item_bonus_tab, (fragment.getBinding() as FragmentBonusRecordsBinding).tabLayout, false)
                val textView = view as TextView

                val titles = fragment.titles
                val title = titles.getOrNull(position) as String?
                val text = title ?: com.mbridge.msdk.dycreator.baseview.a_2.h(position + 1, "Tab ")
                textView.text = text

                tab.c = textView
                val badge = tab.e
                badge?.d()

                fragment.tabViews.add(textView)
            }

            else -> {
                val fragment = owner as TabLibraryFragment
                val layoutInflater = extra as LayoutInflater
                val textView = layoutInflater.inflate(R.layout.view_bookstore2_library_tab, null) as TextView
                // Throws if the position is past the end of tabTitles.
                val title = fragment.tabTitles[position]
                textView.text = title as CharSequence
                tab.c = textView
                val badge = tab.e
                badge?.d()
                fragment.tabViews.add(textView)
            }
        }
    }

    override fun g(target: B6.b_2) {
        val first = owner as B6.a_2
        val second = extra as B6.a_2
        // Forwards to first, then second, always in that order.
        first.g(target)
        second.g(target)
    }

    override fun invoke(p1: Any?) {
        val eventTime = owner as l1.b_2
        val mediaLoadData = extra as z_2
        val metricsListener = p1 as k_2
        java.util.Objects.requireNonNull(metricsListener)
        val mediaPeriodId = eventTime.d
        // Nothing is recorded when the event has no media period id.
        if (mediaPeriodId != null) {
            val format = mediaLoadData.b
            java.util.Objects.requireNonNull(format)
            val sessionManager = metricsListener.c
            val timeline = eventTime.b
            java.util.Objects.requireNonNull(mediaPeriodId)
            val sessionId = sessionManager.c(timeline, mediaPeriodId)
            val pendingFormat = androidx.work.impl.model.l_2(format, sessionId)
            // Track types 0 and 2 set the pending video format, 1 the audio format and 3 the text
            // format. Other types are ignored. The pending formats are applied during the next
            // analytics pass.
            when (mediaLoadData.a) {
                0, 2 -> metricsListener.p = pendingFormat
                1 -> metricsListener.q = pendingFormat
                3 -> metricsListener.r = pendingFormat
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            8 -> {
                val receiver = owner as com.google.firebase.messaging.g_2
                val intent = extra as Intent
                val flag = com.google.firebase.messaging.g_2.a
                receiver.a(intent)
            }

            12 -> {
                val fragment = extra as LoginFragment
                val text = owner as String
                LoginFragment.onLoginTaskComplete(fragment, text, task)
            }

            else -> {
                val workSpec = owner as androidx.work.impl.model.l_2
                val bookDetailsActivity = extra as BookDetailsActivity
                var flowTask: Task<Any?>
                // A failed task starts nothing.
                if (task.isSuccessful) {
                    val response = task.result as U5.a_2
                    // When b() is true, the flow completes at once. Otherwise the confirmation
                    // activity runs, and the result receiver completes the task source on the
                    // given handler.
                    if (response.b()) {
                        flowTask = Tasks.forResult(null as Any?)
                    } else {
                        val intent = Intent(bookDetailsActivity, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", response.a())
                        // Passes the activity's current system UI visibility on, so the wrapper
                        // activity can apply the same window flags.
                        intent.putExtra("window_flags", bookDetailsActivity.window.decorView.windowSystemUiVisibility)
                        val completionSource = TaskCompletionSource<Any?>()
                        val handler = workSpec.b as Handler
                        val resultReceiver = U5.d_2(handler, completionSource)
                        intent.putExtra("result_receiver", resultReceiver)
                        bookDetailsActivity.startActivity(intent)
                        flowTask = completionSource.task
                    }
                    flowTask.addOnCompleteListener(com.google.firebase.i_2(26))
                }
            }
        }
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        val manager = owner as AttributionReportManager
        val timeoutTask = extra as DeepLinkTimeoutTask
        // Any error while reading the deep link is swallowed, so attribution reporting still runs.
        try {
            val deepLink = result.deepLink
            if (deepLink != null) {
                manager.deepLinkValue = deepLink.getStringValue("deep_link_value")
            }
        } catch (e: Exception) {
        }
        LogUtils.logInfoTagged("AttributionReportManager", "\u83b7\u53d6AppsFlyer\u6df1\u5ea6\u94fe\u63a5\u56de\u8c03: $result")
        // Attribution is reported at most once, guarded by isReported.
        if (!manager.isReported) {
            manager.reportAttribution()
        }
        // Removing the timeout task stops it from firing after the deep link callback has arrived.
        MainHandler.handler.removeCallbacks(timeoutTask)
    }

    override fun onInitializeSuccess() {
        val adapter = extra as com.google.ads.mediation.applovin.n_2
        val adUnitId = owner as String
        java.util.Objects.requireNonNull(adapter.b)
        val adView = MaxAppOpenAd(adUnitId)
        adapter.c = adView
        // The listener is set before loadAd, so load callbacks reach the adapter.
        adView.setListener(adapter)
        adapter.c?.loadAd()
    }

    override fun onUpdate(success: Boolean, error: ErrorInfo?) {
        Auth.a(owner as Auth.RenewAuthResult?, extra as Auth.TokenDetails?, success, error)
    }

    override fun then(task: Task<Any?>): Any? {
        val topicManager = extra as com.google.firebase.messaging.h_2
        val topic = owner as String
        // The topic is removed under the topic manager's lock. The task is returned unchanged, so
        // its result passes through.
        synchronized(topicManager) {
            (topicManager.b as androidx.collection.e_2).remove(topic)
            return task
        }
    }
}
