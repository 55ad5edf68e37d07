/*
 * Packs several unrelated helpers into one class. Each constructor records an integer variant and
 * places that role's objects into the untyped slots first, second and third. Each method casts
 * those slots back to the types it expects, so it only works on an instance built for its role;
 * otherwise it fails with ClassCastException or NullPointerException. The roles are
 * drawable-to-bytes transcoding, Retrofit request conversion, encoding objects into a byte stream,
 * app-exception event logging guarded by a latch, HTTPS GET requests with a query and headers,
 * upload job scheduling, and describing a deep-link request in toString. The slots are the only
 * shared state, and third is the only one reassigned after construction.
 */
package app.transport

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.Base64
import android.util.Log
import android.view.ViewGroup

import app.analytics.AnalyticsEventLogger
import app.analytics.AnalyticsEventReceiver
import app.audio.AudioRoutingReceiver
import app.audio.AudioSink
import app.audio.RoutingChangedListener
import app.audio.SilenceSkippingAudioProcessor
import app.audio.StreamEventCallback
import app.audioprocessing.AudioProcessor
import app.audioprocessing.SonicAudioProcessor
import app.codec.ValueType
import app.crashlog.CrashlyticsLogger
import app.encoderdefaults.FallbackEncoder
import app.encoding.Encoder
import app.encoding.ObjectEncoder
import app.gif.GifDrawable
import app.http.HttpResponse
import app.logging.Logging
import app.options.Options
import app.persistence.SQLiteEventStore
import app.priority.PriorityMapping
import app.protobuf.ProtobufEncoderContext
import app.runtime.TransportContext
import app.serialization.RequestBodySerializer
import app.serialization.Serializer
import app.transcode.BitmapBytesTranscoder
import app.transcode.GifDrawableBytesTranscoder
import app.transcode.ResourceTranscoder
import app.twilight.TwilightState

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.firebase.crashlytics.internal.concurrency.d_2
import com.google.firebase.encoders.EncodingException

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.Adler32

import javax.net.ssl.HttpsURLConnection

import okhttp3.MediaType

/**
 * Holds several unrelated helper roles; [variant] tells which one an instance plays.
 */
class TransportHelper: AnalyticsEventReceiver, AnalyticsEventLogger, ResourceTranscoder<Drawable, ByteArray>, retrofit2.Converter<Any?, Any?>  {
    companion object{
        @JvmField
        var instance: TransportHelper? = null

        /**
         * Appends the given parameters as a URL-encoded query to [url].
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(params: HashMap<*, *>, url: String): String {
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            // The first entry is read before any hasNext check, so an empty map throws
            // NoSuchElementException. Keys and non-null values are cast to String, and a null
            // value leaves nothing after the '='. Parameters appear in HashMap iteration order.
            val entry = iterator.next()
            builder.append(entry.key as String)
            builder.append("=")
            builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            while (iterator.hasNext()) {
                val nextEntry = iterator.next()
                builder.append("&")
                builder.append(nextEntry.key as String)
                builder.append("=")
                builder.append(if (nextEntry.value != null) URLEncoder.encode(nextEntry.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            // Worked cases with query "k=v": "a?x=1" becomes "a?x=1&k=v", "a?x=1&" becomes
            // "a?x=1&k=v", and "a" becomes "a?k=v".
            if (url.contains("?")) {
                return url + (if (!url.endsWith("&")) "&" + query else query)
            }
            return url + "?" + query
        }
    }

    /**
     * Selects the role. The typed constructors set 0, 1, 3, 5, 6, 7, 8, 10 or 11. toString reads
     * 2, which only the four-argument constructor can supply.
     */
    @JvmField
    val variant: Int

    /**
     * The only mutable slot. logAppExceptionEvent swaps a latch in and out of it, and addHeader
     * writes into the map stored here.
     */
    @JvmField
    var third: Any? = null

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, variant: Int, second: Any?, third: Any?) {
        // General form that fills the slots directly. transform, scheduleUpload and the variant-2
        // toString rely on instances built this way with matching slot types.
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Variant 3. A fresh object in second serves as the lock in logAppExceptionEvent. third starts
     * null, so onEventLogged ignores events until a log call is in progress.
     */
    constructor(eventLogger: com.ypx.imagepicker.activity.multi.b_2?) {
        this.variant = 3
        val unit = TimeUnit.MILLISECONDS
        this.second = Any()
        this.first = eventLogger
    }

    /**
     * Variant 10, used by convert: media type, value type and serializer.
     */
    constructor(contentType: MediaType, saver: ValueType, serializer: Serializer) {
        this.variant = 10
        this.first = contentType
        this.second = saver
        this.third = serializer
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        this.variant = 1
        this.third = TwilightState()
        this.first = context
        this.second = locationManager
    }

    /**
     * Holds the view group weakly, so this helper does not keep it alive.
     */
    constructor(viewGroup: ViewGroup?) {
        this.variant = 0
        this.second = HashMap<Any?, Any?>()
        this.first = WeakReference(viewGroup)
    }

    /**
     * Variant 5. Builds an array of the given processors followed by a silence-skipping processor
     * and a Sonic processor. For example, 2 inputs give an array of 4, with the extras at indices
     * 2 and 3. The two extras are also kept in second and third.
     */
    constructor(processors: Array<AudioProcessor>) {
        this.variant = 5
        val normalProcessor = SilenceSkippingAudioProcessor()
        val interner = SonicAudioProcessor()
        val arrayOfNulls = arrayOfNulls<AudioProcessor>(processors.size + 2)
        System.arraycopy(
            processors,
            0,
            arrayOfNulls,
            0,
            processors.size
        )
        first = arrayOfNulls
        second = normalProcessor
        third = interner
        // The array was already stored in first, but it is the same array object, so these late
        // writes are still visible through first.
        arrayOfNulls[processors.size] = normalProcessor
        arrayOfNulls[processors.size + 1] = interner
    }

    /**
     * Variant 6. Registers a routing listener on the track, delivered on the calling thread's
     * looper. A thread without a looper throws NullPointerException at the !! below.
     */
    constructor(source: AudioTrack, listener: AudioRoutingReceiver?) {
        variant = 6
        first = source
        second = listener
        third = RoutingChangedListener(this)
        val handler = Handler(
            Looper.myLooper()!!
        )
        source.addOnRoutingChangedListener(third as RoutingChangedListener, handler)
    }

    /**
     * Variant 7. Needs a looper on the calling thread for the same reason.
     */
    constructor(player: AudioSink?) {
        variant = 7
        third = player
        first = Handler(Looper.myLooper()!!)
        second = StreamEventCallback(this)
    }

    /**
     * Variant 11. The object encoders go in second and the value encoders in first; encodeTo reads
     * them in that arrangement.
     */
    constructor(
        objectEncoders: HashMap<*, *>?,
        valueEncoders: HashMap<*, *>?,
        fallbackEncoder: FallbackEncoder?
    ) {
        this.variant = 11
        second = objectEncoders
        first = valueEncoders
        third = fallbackEncoder
    }

    /**
     * Variant 8, used by executeGet. third starts as an empty header map that addHeader fills.
     */
    constructor(queryParams: HashMap<*, *>?, url: String?) {
        this.variant = 8
        first = url
        second = queryParams
        third = HashMap<Any?, Any?>()
    }

    /**
     * Bitmap drawables are wrapped with the pool from first and passed to the bitmap transcoder in
     * second. GIF drawables go to the transcoder in third. Any other drawable type yields null.
     */
    override fun transform(resource: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        val drawable = resource.get()
        if (drawable is BitmapDrawable) {
            return (second as BitmapBytesTranscoder).transform(
                BitmapResource.obtain(
                    drawable.bitmap, (first as BitmapPool)
                ), options
            )
        }
        if (drawable is GifDrawable) {
            @Suppress("UNCHECKED_CAST")
            return (third as GifDrawableBytesTranscoder).transform(resource as Resource<GifDrawable>, options)
        }
        return null
    }

    /**
     * Delegates to the serializer in third, passing the media type from first and the value type
     * from second.
     */
    override fun convert(value: Any?): Any? {
        return (third as RequestBodySerializer).toRequestBody(
            (first as MediaType), second as ValueType, value
        )
    }

    @Throws(IOException::class)
    fun encodeTo(obj: Any?, out: ByteArrayOutputStream) {
        // The context is built before the null check, so a null object writes nothing and returns
        // normally.
        val objectEncoders = second as HashMap<*, *>
        val context = ProtobufEncoderContext(
            out,
            objectEncoders,
            (first as HashMap<*, *>),
            (third as ObjectEncoder)
        )
        if (obj == null) {
            return
        }
        // The lookup uses the exact runtime class as the key, so a subclass of a registered type
        // still throws EncodingException.
        val encoder: Encoder = (objectEncoders[obj.javaClass] as ObjectEncoder?) ?: throw EncodingException(
            "No encoder for ${obj.javaClass}"
        )
        encoder.encode(obj, context)
    }

    override fun onEventLogged(parameters: Bundle?, name: String?) {
        // Counts down only for the "_ae" event, and only while logAppExceptionEvent has a latch in
        // place.
        val latch = third as CountDownLatch?
        if (latch != null && "_ae" == name) {
            latch.countDown()
        }
    }

    /**
     * Logs the "_ae" event and waits up to 500 ms for the listener to report it back.
     */
    override fun logAppExceptionEvent(params: Bundle?) {
        // Locking on second makes concurrent calls run one at a time, so no call replaces
        // another's latch. A null second throws NullPointerException here.
        synchronized(second!!) {
            val logger = CrashlyticsLogger.DEFAULT
            logger.debug("Logging event _ae to Firebase Analytics with params $params")

            // The latch is created before the event is forwarded, so a callback that arrives on
            // another thread immediately still finds it.
            third = CountDownLatch(1)
            (first as com.ypx.imagepicker.activity.multi.b_2).c(params)

            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // Waits at most 500 ms. Whether or not the callback arrives only changes what is
                // logged; the method returns in either case.
                val returned = (third as CountDownLatch).await(
                    500,
                    TimeUnit.MILLISECONDS
                )
                if (!returned) {
                    logger.warn(
                        "Timeout exceeded while awaiting app exception callback from Analytics listener.",
                        null
                    )
                } else {
                    logger.debug("App exception callback received from Analytics listener.")
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }

            // Clearing the latch makes later "_ae" callbacks outside a call do nothing.
            third = null
        }
    }

    @Throws(IOException::class)
    fun executeGet(): HttpResponse {
        d_2.b()
        var connection: HttpsURLConnection? = null
        var responseStream: InputStream? = null

        try {
            // The final URL is the URL string in first plus the query built from the map in
            // second.
            val f = appendQuery((second as HashMap<*, *>), (first as String))
            val message = "GET Request URL: $f"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            val url = URL(f)
            connection = url.openConnection() as HttpsURLConnection
            // Reading and connecting each time out after 10 seconds.
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            @Suppress("UNCHECKED_CAST")
            for ((key, value) in (third as HashMap<String, String>)) {
                connection.addRequestProperty(key, value)
            }
            connection.connect()

            val responseCode = connection.responseCode

            // HttpURLConnection throws IOException here for error status codes, so a response code
            // is returned only when a body stream could be opened.
            responseStream = connection.inputStream
            var responseBody: String? = null
            if (responseStream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(
                    responseStream, "UTF-8"
                ))
                // Reads 8192 characters at a time until read returns -1, decoding the body as
                // UTF-8.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                responseBody = builder.toString()
            }
            return HttpResponse(
                responseCode,
                responseBody
            )
        } finally {
            // Runs even when an exception is thrown: the stream is closed first, then the
            // connection is dropped.
            responseStream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Writing the same name again replaces the earlier value. Requires the map placed in third by
     * the variant-8 constructor.
     */
    fun addHeader(name: String?, value: String?) {
        @Suppress("UNCHECKED_CAST")
        (third as HashMap<String?, String?>)[name] = value
    }

    /**
     * Schedules the upload job. Unless [force] is set, it is skipped when a job with the same id
     * and an equal or higher attempt number is already pending.
     */
    fun scheduleUpload(transportContext: TransportContext, attemptNumber: Int, force: Boolean) {
        // Requires a SchedulerConfig in third, a Context in first and an SQLiteEventStore in
        // second.
        val config = (third as SchedulerConfig)
        val context = (first as Context)
        val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The job id is a checksum of the package name, backend name, priority and extras.
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        checksum.update(transportContext.backendName().toByteArray(Charset.forName("UTF-8")))
        checksum.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(transportContext.priority())).array())
        if (transportContext.extras() != null) {
            checksum.update(transportContext.extras())
        }
        // Adler32 yields an unsigned 32-bit value held in a Long. toInt keeps the low 32 bits, so
        // the id may be negative. The same inputs always give the same id.
        val idForAppAndInstallationAndBackendAndPriority = checksum.value.toInt()
        // There might already be existing job scheduled, make sure we don't schedule excess.
        if (!force) {
            for (jobInfo in jobScheduler.allPendingJobs) {
                val pendingAttemptNumber = jobInfo.extras.getInt("attemptNumber")

                if (jobInfo.id == idForAppAndInstallationAndBackendAndPriority) {
                    // Example: if attempt 2 is pending, a request for attempt 1 or 2 returns here,
                    // while a request for attempt 3 breaks out of the loop and schedules a job
                    // with the same id.
                    if (pendingAttemptNumber >= attemptNumber) {
                        Logging.debug(
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning...",
                            transportContext
                        )
                        return
                    }
                    break
                }
            }
        }
        // Reads the stored next-request time for this backend and priority from the event store.
        val cursor: Cursor = (second as SQLiteEventStore).database().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(transportContext.backendName(), PriorityMapping.toInt(transportContext.priority()).toString())
        )
        val values = cursor.use {
            var data = 0L
            // With no matching row the time stays 0.
            if (cursor.moveToNext()) {
                data = cursor.getLong(0)
            }
            data
        }

        val builder = JobInfo.Builder(idForAppAndInstallationAndBackendAndPriority, serviceComponent)
        val priority = transportContext.priority()
        // The delay comes from the config for this priority, based on the stored time and the
        // attempt number.
        builder.setMinimumLatency(config.getScheduleDelay(priority, values, attemptNumber))
        // The !! throws NullPointerException if the config has no entry for this priority.
        val flags = config.values[priority]!!.flags
        if (flags.contains(SchedulerConfig.Flag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }
        if (flags.contains(SchedulerConfig.Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(SchedulerConfig.Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // Saves all the information necessary to process the job.
        val extras = PersistableBundle()
        with(extras) {
            putInt("attemptNumber", attemptNumber)
            putString("backendName", transportContext.backendName())
            putInt("priority", PriorityMapping.toInt(transportContext.priority()))

            // The raw extras bytes are stored as Base64 text in the bundle.
            if (transportContext.extras() != null) {
                putString(
                    "extras",
                    Base64.encodeToString(transportContext.extras(), Base64.DEFAULT)
                )
            }
        }
        builder.setExtras(extras)
        // Recomputes the same delay purely for the debug message.
        val args = arrayOf<Any?>(
            transportContext,
            idForAppAndInstallationAndBackendAndPriority,
            config.getScheduleDelay(transportContext.priority(), values, attemptNumber),
            values,
            attemptNumber
        )
        val tag = Logging.getTag("JobInfoScheduler")
        // The message is formatted only when debug logging is enabled for the tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args
                )
            )
        }
        // JobScheduler replaces any pending job that has the same id with this one.
        jobScheduler.schedule(builder.build())
    }

    override fun toString(): String {
        when (variant) {
            // Appends only the parts that are non-null. For example, a uri with no action and no
            // mime type gives "NavDeepLinkRequest{ uri=<uri> }". Every other variant uses the
            // default Object string.
            2 -> {
                val mimeType = third as String?
                val action = second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }
}
