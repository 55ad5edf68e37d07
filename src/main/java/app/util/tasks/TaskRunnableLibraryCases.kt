/*
 * Holds four untyped arguments and a taskType; run() casts the arguments to the types the selected
 * case expects and makes one deferred call. Each typed constructor fixes taskType and places its
 * parameters into viewData, buttonText, pathId and owner, while the two general constructors take
 * taskType from the caller. The field names do not describe the values, so each case decides which
 * field carries which argument, and several reorder them before calling out. The cases cover event
 * prediction, work scheduling, ad library calls, transport scheduling, session metadata files,
 * audio track release and reflective billing queries.
 */
package app.util.tasks

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkDatabase
import androidx.work.impl.u_2
import androidx.work.impl.w_2
import audio.AudioOutput
import audio.AudioSinkListener
import audio.AudioTrackConfig
import backends.BackendHandle
import billing.BillingProxyHandler
import callbacks.ScheduleCallback
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.C0_2
import com.applovin.impl.d2_2
import com.applovin.impl.e2_2
import com.applovin.impl.f1_2
import com.applovin.impl.k0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n2_2
import com.applovin.impl.r1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.sdk.AppLovinAd
import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1sSDK
import com.facebook.K_2
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.T_2
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.calvotia.read.model.db.dao.DBHelper
import com.calvotia.read.ui.activity.Launcher
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$b`
import com.ypx.imagepicker.bean.ImageSet
import crashguard.CrashGuard
import delivery.DefaultBackend
import handlers.ListenerTask
import metadata.MetadataFiles
import metadata.MetadataJson
import metadata.SessionMetadata
import org.json.JSONObject
import persistence.LocalEventStore
import picker.ImageLoadTask
import scheduling.EventScheduler
import transport.DecoratedEvent
import transport.EventContext
import transport.PendingEvent
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * TaskRunnable's library cases, moved out of it (kept out of the build: copies of the served
 * libraries' code and of YImagePicker/Vungle internals; case 16 names DBHelper.runTask and a
 * Launcher that no version has).
 *
 * Runs one of several deferred callbacks; [taskType] selects which one and how the four
 * stored arguments are interpreted.
 */
class TaskRunnableLibraryCases : Runnable {
    /**
     * All four argument fields are Any? and exposed as plain Java fields. Their types are checked
     * only by the casts in run, so a mismatch shows up there as ClassCastException.
     */
    @JvmField
    val viewData: Any?

    @JvmField
    val buttonText: Any?

    @JvmField
    val pathId: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val taskType: Int

    /**
     * Case 2: the e2_2 receiver is stored in pathId because run passes pathId first to e2_2.b.
     */
    constructor(pathId: e2_2, buttonText: String, owner: d2_2, viewData: JSONObject) {
        taskType = 2
        this.pathId = pathId
        this.buttonText = buttonText
        this.owner = owner
        this.viewData = viewData
    }

    constructor(viewData: com.applovin.impl.j, owner: com.applovin.impl.j.b_2, buttonText: String, pathId: String) {
        taskType = 5
        this.viewData = viewData
        this.owner = owner
        this.buttonText = buttonText
        this.pathId = pathId
    }

    /**
     * Case 18: the Context goes to pathId and the kotlin.j value to owner, in the order
     * VungleInitializer.a takes them.
     */
    constructor(viewData: VungleInitializer, pathId: Context, buttonText: String, owner: kotlin.j) {
        taskType = 18
        this.viewData = viewData
        this.pathId = pathId
        this.buttonText = buttonText
        this.owner = owner
    }

    /**
     * Stores its first argument as buttonText, not viewData. With five arguments, overload
     * resolution picks this constructor over the next one when the third argument is statically a
     * KeyEvent.Callback or the null literal, because it is the more specific match.
     */
    constructor(buttonText: Any?, viewData: Any?, pathId: KeyEvent.Callback?, owner: Any?, taskType: Int) {
        this.taskType = taskType
        this.buttonText = buttonText
        this.viewData = viewData
        this.pathId = pathId
        this.owner = owner
    }

    /**
     * Stores the arguments in declared order; a taskType with no case of its own runs the else
     * branch.
     */
    constructor(
        viewData: Any?,
        buttonText: Any?,
        pathId: Any?,
        owner: Any?,
        taskType: Int
    ) {
        this.taskType = taskType
        this.viewData = viewData
        this.buttonText = buttonText
        this.pathId = pathId
        this.owner = owner
    }

    /**
     * Case 0: the JSON view data, button text, listener and path for a click prediction.
     */
    constructor(viewData: JSONObject, buttonText: String, owner: EventClickListener, pathId: String) {
        taskType = 0
        this.viewData = viewData
        this.buttonText = buttonText
        this.owner = owner
        this.pathId = pathId
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // No branch handles 17. Seventeen, any value above 25 and any value below 0 fall to the
        // else branch, which expects an f_2 client in viewData.
        when (taskType) {
            0 -> {
                val json = viewData as JSONObject
                val text = buttonText as String
                val listener = owner as EventClickListener
                val path = pathId as String
                // The whole case is skipped while CrashGuard has EventClickListener disabled. An
                // Exception inside is dropped by the inner catch; any other Throwable reaches
                // handleThrowable.
                if (!CrashGuard.isDisabled(EventClickListener::class.java)) {
                    try {
                        try {
                            // The lowercased locale feeds both feature builders; without dense
                            // features no prediction runs.
                            val locale = T_2.m(K_2.a()).toLowerCase()
                            val denseFeatures = FeatureExtractor.getDenseFeatures(locale, json)
                            val textFeature = FeatureExtractor.getTextFeature(text, listener.activityName, locale)
                            if (denseFeatures != null) {
                                val predictions = ModelManager.f(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // The first prediction is always saved under path, but only a
                                    // result other than "other" goes on to handlePrediction.
                                    val predictedEvent = predictions[0]
                                    PredictionStore.save(path, predictedEvent)
                                    if (predictedEvent != "other") {
                                        EventClickListener.handlePrediction(predictedEvent, text, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(EventClickListener::class.java, t)
                    }
                }
            }

            1 -> {
                val list = viewData as List<u_2>
                val spec = buttonText as androidx.work.impl.model.j
                val configuration = pathId as androidx.work.c_2
                val workDatabase = owner as WorkDatabase
                // Every scheduler in the list gets a(spec.a) before w_2.b receives the
                // configuration, the database and the same list. With an empty list, only the
                // w_2.b call happens.
                for (scheduler in list) {
                    scheduler.a(spec.a)
                }
                w_2.b(configuration, workDatabase, list)
            }

            // Cases 2 to 20 forward the fields to library static methods in the order each callee
            // takes them. Here pathId comes first and viewData last.
            2 -> e2_2.b(
                pathId as e2_2,
                buttonText as String,
                owner as d2_2,
                viewData as JSONObject
            )

            3 -> f1_2.c(
                viewData as f1_2,
                buttonText as com.applovin.impl.adview.a_2,
                pathId as Activity,
                owner as Uri
            )

            4 -> f1_2.d(
                viewData as f1_2,
                buttonText as AppLovinNativeAdImpl,
                pathId as Activity,
                owner as Uri
            )

            // owner is passed before buttonText, matching how the case-5 constructor stored them.
            5 -> com.applovin.impl.j.a(
                viewData as com.applovin.impl.j,
                owner as com.applovin.impl.j.b_2,
                buttonText as String,
                pathId as String
            )

            6 -> MaxFullscreenAdImpl.p(
                viewData as MaxFullscreenAdImpl,
                buttonText as Activity,
                pathId as Context,
                owner as com.applovin.impl.i_2
            )

            7 -> MaxFullscreenAdImpl.d(
                viewData as MaxFullscreenAdImpl,
                buttonText as String,
                pathId as String,
                owner as Activity
            )

            // buttonText, which holds the ViewGroup, is passed last.
            8 -> n2_2.c(
                viewData as n2_2,
                pathId as Activity,
                owner as AppLovinFullscreenAdViewObserver,
                buttonText as ViewGroup
            )

            // pathId comes first and viewData third.
            9 -> com.applovin.impl.privacy.cmp.a_2.d(
                pathId as k0_2,
                owner as com.applovin.impl.privacy.cmp.a_2.a_3,
                viewData as com.applovin.impl.privacy.cmp.a_2,
                buttonText as FormError
            )

            10 -> r1_2.e(viewData as r1_2, buttonText as String, pathId as String, owner as Throwable)

            11 -> EventServiceImpl.b(
                viewData as EventServiceImpl,
                buttonText as String,
                pathId as Map<*, *>,
                owner as Map<*, *>
            )

            12 -> com.applovin.impl.sdk.c_2.b(
                viewData as com.applovin.impl.sdk.c_2,
                buttonText as File,
                pathId as com.applovin.impl.sdk.c_2.c_3,
                owner as com.applovin.impl.sdk.c_2.a_2
            )

            // buttonText, a String, comes first here.
            13 -> ImageViewUtils.d(
                buttonText as String,
                viewData as com.applovin.impl.sdk.k_2,
                pathId as ImageView,
                owner as Uri
            )

            14 -> t2_2.C(
                viewData as AppLovinAdViewEventListener,
                buttonText as AppLovinAd,
                pathId as AppLovinAdView,
                owner as AppLovinAdViewDisplayErrorCode
            )

            15 -> {
                AFj1sSDK.a(
                    viewData as AFj1sSDK,
                    buttonText as Context,
                    pathId as Runnable,
                    owner as AFd1zSDK
                )
            }

            16 -> {
                // The fields go to DBHelper.runTask in field order.
                DBHelper.runTask(
                    viewData as DBHelper,
                    buttonText as String,
                    pathId as String,
                    owner as Launcher
                )
            }

            18 -> VungleInitializer.a(
                viewData as VungleInitializer,
                pathId as Context,
                buttonText as String,
                owner as kotlin.j
            )

            // Cases 19 and 20 keep the same kinds of values in different fields. Here viewData is
            // the File and buttonText the BaseAdLoader$b; in case 20, viewData is the
            // DownloadRequest and pathId the BaseAdLoader$b.
            19 -> `BaseAdLoader$b`.a(
                viewData as File,
                buttonText as `BaseAdLoader$b`,
                pathId as DownloadRequest,
                owner as BaseAdLoader
            )

            20 -> `BaseAdLoader$b`.c(
                viewData as DownloadRequest,
                buttonText as BaseAdLoader,
                pathId as `BaseAdLoader$b`,
                owner as com.vungle.ads.internal.downloader.a_2
            )

            21 -> {
                // This local shadows the viewData field for the rest of the branch.
                val viewData = viewData as ImageLoadTask

                val activity: Activity = buttonText as FragmentActivity
                val result = pathId as ArrayList<*>
                val imageSet = owner as ImageSet

                // Results are delivered only while the activity is not destroyed. callback and
                // stateHolder may each be null, which skips that step. The state is set to 2 only
                // after the callback returns.
                if (!activity.isDestroyed) {
                    viewData.callback?.onImagesLoaded(result, imageSet, viewData.config)
                    viewData.stateHolder?.setState(2)
                }
            }

            22 -> {
                val scheduler = viewData as EventScheduler
                val eventContext = buttonText as EventContext
                val callback = pathId as ScheduleCallback
                val event = owner as PendingEvent
                val logger = EventScheduler.LOGGER
                try {
                    // If the backend name is not registered, the callback gets an
                    // IllegalArgumentException and nothing is stored.
                    val backend: BackendHandle? = scheduler.backendRegistry.get(eventContext.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + eventContext.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onComplete(IllegalArgumentException(message))
                    } else {
                        // The backend must be a DefaultBackend; otherwise the cast throws, and
                        // like any Exception here it is logged and passed to the callback.
                        val decorated: DecoratedEvent = (backend as DefaultBackend).decorate(event)
                        val guard = scheduler.guard
                        // The decorated event is stored through the guard's runCritical, using a
                        // C0_2 task built from the scheduler, the context and the event. Only
                        // after that does the callback receive null.
                        val task = C0_2(scheduler, 9, eventContext, decorated)
                        (guard as LocalEventStore).runCritical(task)
                        callback.onComplete(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onComplete(e)
                }
            }

            23 -> {
                // Writes session metadata for sessionId in up to three steps: the user id, the
                // custom keys and the rollouts state. Each step is skipped when its input is
                // absent or empty.
                val metadata = viewData as SessionMetadata
                val sessionId = buttonText as String
                val keys = pathId as Map<String, String>
                val rollouts = owner as List<*>
                val store = metadata.metadataStore
                val userIdReference = metadata.userIdReference
                // The user-data file is written only when a user id is set, as a JSON object with
                // a single userId entry.
                if (userIdReference.reference as String? != null) {
                    val userId = userIdReference.reference as String?
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val json: JSONObject = MetadataJson()
                        json.put("userId", userId)
                        val serialized = json.toString()
                        // FileOutputStream truncates an existing file, so each write replaces the
                        // earlier content.
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataFiles.UTF_8))
                        writer.write(serialized)
                        writer.flush()
                    } catch (e: Exception) {
                        // A failure is only logged. CommonUtils.b closes the writer in finally,
                        // and writer is still null if the stream could not be opened.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        CommonUtils.b(writer, "Failed to close user metadata file.")
                    }
                }
                if (!keys.isEmpty()) {
                    // Custom keys are passed to writeKeyData with false as its third argument.
                    store.writeKeyData(sessionId, keys, false)
                }
                if (!rollouts.isEmpty()) {
                    val file = store.fileStore.getSessionFile(sessionId, "rollouts-state")
                    if (rollouts.isEmpty()) {
                        MetadataFiles.clearFile(file, "Rollout state is empty for session: $sessionId")
                    } else {
                        var writer: BufferedWriter? = null
                        try {
                            val serialized = MetadataFiles.rolloutsToJson(rollouts)
                            writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataFiles.UTF_8))
                            writer.write(serialized)
                            writer.flush()
                        } catch (e: Exception) {
                            // After a rollouts failure, MetadataFiles.safeDelete is called on that
                            // file, a step the user-data write does not take.
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e)
                            MetadataFiles.safeDelete(file)
                        } finally {
                            CommonUtils.b(writer, "Failed to close rollouts state file.")
                        }
                    }
                }
            }

            24 -> {
                val audioTrack = viewData as AudioTrack
                val listener = buttonText as AudioSinkListener?
                val handler = pathId as Handler
                val config = owner as AudioTrackConfig
                try {
                    // The finally block runs even if flush or release throws, so the listener is
                    // still notified and the pending count still drops.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The listener task is posted only when a listener exists and the handler's
                    // looper thread is alive.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post(ListenerTask(12, listener, config))
                    }
                    // The shared count changes only under releaseLock. The release that brings it
                    // to zero shuts down the executor and clears the field.
                    synchronized(AudioOutput.releaseLock) {
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }

            25 -> {
                // Builds a proxy that implements the interface in listenerClass and sends its
                // calls to a BillingProxyHandler holding the client and the completion handler. It
                // then queries through InAppPurchaseUtils.d, using the reflected Method and the
                // params built for skuType and skuIds.
                val client = viewData as com.facebook.appevents.iap.e_2
                val listenerClass = client.e
                val completionHandler = buttonText as Runnable
                val skuType = pathId as InAppPurchaseUtils.IAPProductType
                val skuIds = owner as ArrayList<String>
                if (!CrashGuard.isDisabled(com.facebook.appevents.iap.e_2::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            BillingProxyHandler(client, completionHandler)
                        )
                        val params = client.k.a(skuType, skuIds)
                        val clientClass = client.b
                        val method: Method = client.i
                        var billingClient: Any? = null
                        // The billing client is read only while CrashGuard allows this client.
                        // When the client is disabled, or the read throws, null goes to
                        // InAppPurchaseUtils.d.
                        if (!CrashGuard.isDisabled(client)) {
                            try {
                                billingClient = client.a
                            } catch (t: Throwable) {
                                CrashGuard.handleThrowable(client, t)
                            }
                        }
                        InAppPurchaseUtils.d(clientClass, billingClient, method, params, listener)
                    } catch (t: Throwable) {
                        // Any Throwable from building the proxy or making the query is sent to
                        // CrashGuard for the e_2 class.
                        CrashGuard.handleThrowable(com.facebook.appevents.iap.e_2::class.java, t)
                    }
                }
            }

            else -> {
                // Same flow as case 25 for an f_2 client, with two differences. The completion
                // handler is wrapped in a one-element array for BillingProxyHandler, and a null
                // params result skips the query.
                val client = viewData as com.facebook.appevents.iap.f_2
                val listenerClass = client.n
                val completionHandler = buttonText as Runnable
                val productType = pathId as InAppPurchaseUtils.IAPProductType
                val productIds = owner as ArrayList<String>
                if (!CrashGuard.isDisabled(com.facebook.appevents.iap.f_2::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            BillingProxyHandler(client, arrayOf<Any?>(completionHandler))
                        )
                        val params = client.e(productType, productIds)
                        if (params != null) {
                            val clientClass = client.b
                            val method: Method = client.v
                            var billingClient: Any? = null
                            if (!CrashGuard.isDisabled(client)) {
                                try {
                                    billingClient = client.a
                                } catch (t: Throwable) {
                                    CrashGuard.handleThrowable(client, t)
                                }
                            }
                            InAppPurchaseUtils.d(clientClass, billingClient, method, params, listener)
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.iap.f_2::class.java, t)
                    }
                }
            }
        }
    }

}
