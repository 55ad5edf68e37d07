package androidx.work.impl.model

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.HandlerThread
import android.os.Trace
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.lazy.layout.S_2
import androidx.compose.foundation.lazy.z_2
import androidx.compose.ui.node.Y_2
import androidx.work.impl.WorkDatabase_Impl

import cn.thinkingdata.core.router.provider.callback.ISensitivePropertiesCallBack

import codec.CodecAdapterFactory
import codec.CodecCallback
import codec.CodecListener

import com.bumptech.glide.load.engine.bitmap_recycle.d_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.google.android.gms.internal.firebase_auth_api.zzaer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Preconditions
import com.google.common.base.Supplier
import com.google.common.collect.ImmutableList
import com.google.firebase.auth.internal.RecaptchaActivity
import com.calvotia.read.ui.drama.DramaPlayerSlot
import com.calvotia.read.ui.drama.PlayerCallbackFunction
import com.calvotia.read.ui.drama.PlayerSlot
import com.calvotia.read.ui.drama.ShortDramaPlaybackSource
import com.calvotia.read.ui.drama.toSourceKey
import com.calvotia.read.ui.start.StartActivity

import crashstore.FileCleaner
import crashstore.ReportFileStore

import customtabs.TabsIntentBuilder

import datasource.DataReader
import datasource.HttpSourceFactory
import datasource.LocalOrRemoteSource
import datasource.SourceFactory

import io.grpc.Status

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass

import lambdas.OverlayViewFactory

import media.BitParser
import media.ByteParser
import media.Platform
import media.TimestampAligner

import memorycache.BoundedLruCache
import memorycache.CacheEntry
import memorycache.CacheKey
import memorycache.SizedValue
import memorycache.StrongCache
import memorycache.WeakCache

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.DaoException
import org.greenrobot.greendao.Property
import org.json.JSONException
import org.json.JSONObject

import output.ExtractorSink

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import serialcache.CachedSerializer
import serialcache.SerializerLookup

import serialtypes.TypeSerializer

import snaputil.SnapUtils

import solver.GoalVariable

import streams.ExceptionCatchingStream

import tracks.TrackIdSource

import tsextractor.SectionPayload
import tsextractor.SectionReader
import tsextractor.TsReader

import tsreaders.ProgramMapReader

/**
 * One class serves many roles. The constructor stores a role code in `a`, and each method reads
 * `b` and `c` as the types that role put there. Calling a method on an instance built by another
 * constructor fails with a ClassCastException.
 */
class l_2 : SerializerLookup, StrongCache, SnapLayoutInfoProvider, ISensitivePropertiesCallBack, o_2,
    SuccessContinuation<Any?, Any?>, SectionReader, OnCompleteListener<Any?>, SourceFactory, CodecAdapterFactory,
    Callback<Any?> {

    @JvmField
    val a: Int

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    constructor() {
        a = 17
    }

    companion object {
        /** 获取跨进程文件锁，失败时返回 null */
        @JvmStatic
        fun k(context: Context): l_2? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            val failure: Throwable = try {
                val file = File(context.filesDir, "generatefid.lock")
                val opened = RandomAccessFile(file, "rw").channel
                channel = opened
                // lock() blocks until no other process holds the lock on this file. On success the
                // return skips the cleanup below.
                lock = opened.lock()
                return l_2(2, opened, lock)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            // Any partly acquired lock and channel are freed before null is returned, so a failed
            // attempt leaves no open file.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }
    }

    override fun trimMemory(level: Int) {
        val cache = c as BoundedLruCache
        // Levels of 40 and up clear the cache. Levels 10 to 19 halve it, so 800 becomes 400. Every
        // other level leaves it as is.
        if (level >= 40) {
            cache.evictAll()
            return
        }
        if (10 <= level && level < 20) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    override fun getCachedValue(key: CacheKey): CacheEntry? {
        val holder = (c as BoundedLruCache).get(key) as SizedValue?
        if (holder != null) {
            return CacheEntry(holder.bitmap, holder.extras)
        }
        return null
    }

    override fun init(timestampAligner: TimestampAligner, output: ExtractorSink, idSource: TrackIdSource) {
    }

    override fun createDataSource(): DataReader {
        return LocalOrRemoteSource(b as Context, (c as HttpSourceFactory).createDataSource())
    }

    /** 解析节目关联表，为每个节目号登记映射表读取器 */
    override fun consume(sectionData: ByteParser) {
        val reader = c as TsReader
        val readers = reader.readers
        val bits = b as BitParser
        // This parses an MPEG-TS program association section. The first byte must be table id 0,
        // and the high bit of the next byte is the section syntax flag. The six skipped bytes
        // finish the section header, so entries start there.
        if (sectionData.readUnsignedByte() == 0 && (sectionData.readUnsignedByte() and 0x80) != 0) {
            sectionData.skipBytes(6)
            val programCount = sectionData.bytesLeft() / 4
            for (i in 0 until programCount) {
                sectionData.readBytes(bits.data, 0, 4)
                bits.setPosition(0)
                // Each 4-byte entry holds a 16-bit program number, 3 reserved bits and a 13-bit
                // PID. Program number 0 carries a network PID instead of a map PID, so those 13
                // bits are skipped.
                val programNumber = bits.readBits(16)
                bits.skipBits(3)
                if (programNumber == 0) {
                    bits.skipBits(13)
                } else {
                    val pid = bits.readBits(13)
                    // Only a PID with no reader gets a new map reader. A repeated table therefore
                    // adds no duplicates, and pendingMapCount counts each new PID once.
                    if (readers.get(pid) == null) {
                        readers.put(pid, SectionPayload(ProgramMapReader(reader, pid)))
                        reader.pendingMapCount++
                    }
                }
            }
            // Outside mode 2 the PID 0 reader is dropped after the first table, so later
            // association sections are no longer read.
            if (reader.mode != 2) {
                readers.remove(0)
            }
        }
    }

    override fun e(bitmap: Bitmap?, bitmapPool: d_2) {
        val exception = (c as ExceptionCatchingStream).exception
        // The bitmap goes back to the pool before the stored stream error is rethrown, so the
        // decode failure does not leak it.
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.c(bitmap)
            }
            throw exception
        }
    }

    override fun calculateSnapOffset(velocity: Float): Float {
        val state = b as z_2
        val items = state.h().k
        val snapPosition = c as androidx.compose.foundation.gestures.snapping.l_2
        val size = items.size
        var upperBound = Float.POSITIVE_INFINITY
        var lowerBound = Float.NEGATIVE_INFINITY
        for (i in 0 until size) {
            val item = items[i] as androidx.compose.foundation.lazy.j
            val layoutItem = if (item is S_2) item else null
            if (layoutItem == null || !layoutItem.c()) {
                val viewportSize = SnapUtils.viewportSize(state.h())
                val beforePadding = -state.h().l
                val afterPadding = state.h().p
                val measured = item as androidx.compose.foundation.lazy.t_2
                val itemSize = measured.p
                val itemOffset = measured.o
                val itemCount = state.h().n
                val distance = itemOffset.toFloat() - snapPosition.a(viewportSize, itemSize, beforePadding, afterPadding)
                // lowerBound is the closest item edge at or before the snap point (distance <= 0),
                // and upperBound is the closest at or after it. For distances -30 and 50 they
                // become -30 and 50.
                if (distance <= 0.0f && distance > lowerBound) {
                    lowerBound = distance
                }
                if (distance >= 0.0f && distance < upperBound) {
                    upperBound = distance
                }
            }
        }
        val direction = SnapUtils.finalSnappingItem(velocity, (state.f.value as androidx.compose.foundation.lazy.s_2).i)
        var offset = lowerBound
        // With no direction, the nearer bound wins and a tie goes to upperBound. With -30 and 50
        // the result is -30.
        if (direction == 0) {
            if (Math.abs(upperBound) <= Math.abs(lowerBound)) {
                offset = upperBound
            }
        } else if (direction != androidx.compose.foundation.gestures.snapping.d_2.b) {
            if (direction != androidx.compose.foundation.gestures.snapping.d_2.c) {
                offset = 0.0f
            }
        } else {
            offset = upperBound
        }
        // An infinite bound means no item lies on that side, so no snap movement is returned.
        if (offset == Float.POSITIVE_INFINITY || offset == Float.NEGATIVE_INFINITY) {
            return 0.0f
        }
        return offset
    }

    override fun putBitmap(key: CacheKey, bitmap: Bitmap, map: Map<*, *>) {
        val size = f_2.o(bitmap)
        val cache = c as BoundedLruCache
        // A bitmap larger than the whole strong cache goes to the weak cache. Any old strong entry
        // for that key is removed first, so a stale bitmap cannot shadow the new one.
        if (size <= cache.maxSize()) {
            cache.put(key, SizedValue(bitmap, map, size))
            return
        }
        cache.remove(key)
        (b as WeakCache).set(key, bitmap, map, size)
    }

    override fun get(key: KClass<*>): TypeSerializer? {
        val cache = c as ConcurrentHashMap<Any, Any>
        val type = f_2.q(key)
        var entry = cache[type]
        if (entry == null) {
            // Two threads can both miss and both compute. putIfAbsent keeps the first entry, so
            // every caller gets the same wrapper. The wrapper also lets a null serializer be
            // cached, because ConcurrentHashMap rejects null values.
            entry = CachedSerializer((b as (KClass<*>) -> TypeSerializer?).invoke(key))
            val previous = cache.putIfAbsent(type, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as CachedSerializer).serializer
    }

    override fun j() {
        val stream = b as com.bumptech.glide.load.resource.bitmap.z_2
        // The update runs under the stream's monitor, so it cannot interleave with other code
        // synchronized on that stream.
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    fun l(source: ShortDramaPlaybackSource, anchor: PlayerSlot?): PlayerSlot {
        // 获取当前映射表
        val activeSlots = c as LinkedHashMap<Any?, PlayerSlot>

        // 1. 尝试缓存命中
        val cached = q(source)
        if (cached != null) {
            return cached
        }

        // 2. 若存在槽位但 source 已变更，先移除旧槽位
        val oldSlot = activeSlots.remove(toSourceKey(source))
        if (oldSlot != null) {
            (oldSlot as DramaPlayerSlot).release()
        }

        // 3. 若达到最大槽位数，则移除一个非锚点槽位
        while (activeSlots.size >= 2) {
            // 锚点槽位不可移除
            val entry = activeSlots.entries.first { it.value !== anchor }
            val removed = activeSlots.remove(entry.key)
            if (removed != null) {
                (removed as DramaPlayerSlot).release()
            }
        }

        // 4. 创建并返回新的槽位
        val created = (b as PlayerCallbackFunction).invoke(source) as PlayerSlot
        activeSlots[toSourceKey(source)] = created
        return created
    }

    override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float {
        val abs = Math.abs(decayOffset)
        val layoutInfo = (b as z_2).h()
        val empty = layoutInfo.k.isEmpty()
        var averageSize = 0
        if (!empty) {
            val items = layoutInfo.k
            val size = items.size
            for (item in items) {
                averageSize += (item as androidx.compose.foundation.lazy.t_2).p
            }
            // The average uses integer division. For sizes 100, 120 and 140 it is 120, so a
            // decayOffset of -500 gives -380. An empty list leaves the average at 0, and the
            // offset is returned unchanged.
            averageSize /= size
        }
        val remaining = abs - averageSize
        // The magnitude is clamped at zero so a short fling never reverses direction.
        val clamped = if (remaining < 0.0f) 0.0f else remaining
        return Math.signum(decayOffset) * clamped
    }

    /** 检查属性是否属于当前 DAO */
    fun n(property: Property) {
        // A null DAO skips the check. Otherwise the property must be one of the DAO's own
        // instances, compared by identity, not by name.
        val dao = b as AbstractDao<*, *>?
        if (dao != null) {
            val properties = dao.properties
            for (candidate in properties) {
                if (property === candidate) {
                    return
                }
            }
            throw DaoException("Property '" + property.name + "' is not part of " + dao)
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(config: androidx.constraintlayout.motion.widget.B_2): Y_2 {
        val name = (config.a as androidx.media3.exoplayer.mediacodec.a_2).a
        var adapter: Y_2? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:" + name)
            codec = MediaCodec.createByCodecName(name)
            val callback = CodecCallback(codec, (c as Supplier<*>).get() as HandlerThread)
            adapter = Y_2(codec, (b as Supplier<*>).get() as HandlerThread, callback, config.f as CodecListener)
            Trace.endSection()
            val surface = config.d as Surface?
            val flags = if (surface == null && (config.a as androidx.media3.exoplayer.mediacodec.a_2).h && Platform.sdkInt >= 35) 8 else 0
            Y_2.e(adapter, config.b as MediaFormat?, surface, config.e as MediaCrypto?, flags)
            return adapter
        } catch (e: Exception) {
            // Once the adapter exists it owns the codec, so only the adapter is released. Before
            // that point the bare codec is released.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val activity = b as RecaptchaActivity
        val applicationId = c as String
        val logger = RecaptchaActivity.d
        val intent = Intent("android.intent.action.VIEW")
        // Custom tabs are used when any service handles the custom tabs action. Otherwise a plain
        // VIEW intent carries the application id extra for the browser.
        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            val services: List<ResolveInfo>? = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            if (services != null && !services.isEmpty()) {
                val tabsIntent = TabsIntentBuilder().build()
                val launchIntent = tabsIntent.intent
                launchIntent.addFlags(1073741824)
                launchIntent.addFlags(268435456)
                tabsIntent.launchUrl(activity, task.result as Uri)
                return
            }
            val viewIntent = Intent("android.intent.action.VIEW", task.result as Uri)
            viewIntent.putExtra("com.android.browser.application_id", applicationId)
            viewIntent.addFlags(1073741824)
            viewIntent.addFlags(268435456)
            activity.startActivity(viewIntent)
            return
        }
        Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
        zzaer.zzb(activity, applicationId)
    }

    /**
     * Both callbacks are forwarded through the executor, and the codes 12 and 13 tell the
     * forwarded task which result it carries.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val executor = (c as retrofit2.n_2).a
        val callback = b as Callback<*>
        executor.execute(com.appsflyer.internal.o_2(this, 13, callback, t))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val executor = (c as retrofit2.n_2).a
        val callback = b as Callback<*>
        executor.execute(com.appsflyer.internal.o_2(this, 12, callback, response))
    }

    override fun onSuccess(json: JSONObject?) {
        // A JSON error is only printed, and the downstream callback is still notified with null.
        try {
            cn.thinkingdata.analytics.utils.r_2.n(json, (c as cn.thinkingdata.analytics.data.a_2).g, null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        (b as v_2).onSuccess(null)
    }

    fun p() {
        // The overlay view is created lazily on first use and attached to the activity's root
        // view.
        val rootView = ((b as StartActivity).findViewById<View>(android.R.id.content) as ViewGroup).rootView
        val group = if (rootView is ViewGroup) rootView else null
        if (group != null) {
            group.addView((c as Lazy<*>).value as ViewGroup)
        }
    }

    /** 根据 source 查缓存：命中则返回槽位，否则 null */
    fun q(source: ShortDramaPlaybackSource): PlayerSlot? {
        // 按 key 查找
        val cached = (c as LinkedHashMap<Any?, PlayerSlot>)[toSourceKey(source)]
        // 命中且未释放则返回
        if (cached != null) {
            val slot = cached as DramaPlayerSlot
            // A slot under the same key is reused only while it matches the source and is not
            // released. Otherwise null is returned and the stale entry stays in the map for l to
            // replace.
            if (slot.isSameSource(source) && !slot.released) {
                return cached
            }
        }
        // 未命中
        return null
    }

    fun r(): View {
        return s().findViewById(2131363158)
    }

    fun s(): ViewGroup {
        return (c as Lazy<*>).value as ViewGroup
    }

    /** 释放跨进程文件锁 */
    fun t() {
        // The lock is released before its channel closes. An IOException here is logged and not
        // rethrown.
        try {
            (c as FileLock).release()
            (b as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    override fun then(result: Any?): Task<Any?> {
        val send = result as Boolean
        val controller = c as com.google.firebase.crashlytics.internal.common.k_2
        // When reports are not to be sent, every cached report is deleted and q is completed, so
        // anything waiting on it resumes.
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val store = controller.g
            val filter = com.google.firebase.crashlytics.internal.common.k_2.r
            for (file in ReportFileStore.safeList(store.storeDir.listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = controller.m.b.b
            FileCleaner.deleteAll(ReportFileStore.safeList(reportStore.sessionDir.listFiles()))
            FileCleaner.deleteAll(ReportFileStore.safeList(reportStore.reportDir.listFiles()))
            FileCleaner.deleteAll(ReportFileStore.safeList(reportStore.priorityDir.listFiles()))
            controller.q.trySetResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val booleanValue = send
        val arbiter = controller.b
        if (!booleanValue) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        // The arbiter's task is completed before sending continues on the controller's executor.
        arbiter.h.trySetResult(null)
        return (b as Task<Any?>).onSuccessTask(controller.e.a, androidx.recyclerview.widget.G_2(this))
    }

    override fun toString(): String {
        when (a) {
            20 -> {
                val variable = b as GoalVariable?
                var text = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        text = androidx.compose.foundation.s_2.q(text).append((b as GoalVariable).strengths[i]).append(" ").toString()
                    }
                }
                return com.mbridge.msdk.activity.a_2.o(text, "] ").append(b as GoalVariable?).toString()
            }
            else -> return super.toString()
        }
    }

    fun u() {
        val parent = s().parent
        val group = if (parent is ViewGroup) parent else null
        // The overlay is removed only if it is currently attached to a parent.
        if (group != null) {
            group.removeView(s())
        }
    }

    fun v(slot: PlayerSlot) {
        val activeSlots = c as LinkedHashMap<Any?, PlayerSlot>
        // The slot is removed from the map only if it is still the one stored under its key, so a
        // newer slot for that key stays. The slot itself is always released.
        if (activeSlots[toSourceKey((slot as DramaPlayerSlot).source)] === slot) {
            activeSlots.remove(toSourceKey(slot.source))
        }
        slot.release()
    }

    /**
     * 释放不在 retained 中的槽位
     */
    fun w(retained: Set<PlayerSlot>) {
        // 创建快照列表，避免遍历过程中集合被修改
        val snapshot = (c as LinkedHashMap<Any?, PlayerSlot>).values.toList()
        val toRemove = ArrayList<PlayerSlot>()
        for (slot in snapshot) {
            if (!retained.contains(slot)) {
                toRemove.add(slot)
            }
        }
        for (slot in toRemove) {
            v(slot)
        }
    }

    /** 设置内容内边距（叠加阴影边距） */
    fun x(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = c as CardView
        cardView.d.set(left, top, right, bottom)
        val shadowBounds = cardView.c
        // The padding applied is the requested content padding plus the shadow insets. A left of 8
        // with a shadow inset of 4 gives 12.
        CardView.a(cardView, left + shadowBounds.left, top + shadowBounds.top, right + shadowBounds.right, bottom + shadowBounds.bottom)
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        a = kind
        b = first
        c = second
    }

    constructor(create: PlayerCallbackFunction) {
        a = 15
        b = create
        c = LinkedHashMap<Any?, PlayerSlot>()
    }

    constructor(second: Any?, kind: Int) {
        a = kind
        c = second
    }

    constructor(second: Any?, kind: Int, first: Any?, flag: Boolean) {
        a = kind
        c = second
        b = first
    }

    constructor(database: WorkDatabase_Impl) {
        a = 0
        b = database
        c = b_2(database, 3)
    }

    constructor(dao: AbstractDao<*, *>?) {
        a = 10
        b = dao
        c = ArrayList<Any?>()
    }

    constructor(status: Status?, value: Any?) {
        a = 18
        // A null status throws a NullPointerException whose message names "status".
        Preconditions.checkNotNull(status, "status")
        b = status
        c = value
    }

    constructor(maxSize: Int, weakCache: WeakCache) {
        a = 5
        b = weakCache
        c = BoundedLruCache(maxSize, this)
    }

    constructor(context: Context) {
        a = 19
        val factory = HttpSourceFactory()
        // The application context is stored so this long-lived source does not keep an Activity
        // alive.
        b = context.applicationContext
        c = factory
    }

    constructor(activity: StartActivity) {
        a = 1
        b = activity
        c = lazy(OverlayViewFactory(this, 0))
    }

    constructor(compute: (KClass<*>) -> TypeSerializer?) {
        a = 3
        b = compute
        c = ConcurrentHashMap<Any, Any>()
    }

    constructor(list: ImmutableList<*>, ids: IntArray) {
        a = 9
        b = ImmutableList.copyOf(list)
        c = ids
    }

    constructor(reader: TsReader) {
        a = 16
        c = reader
        // The 4-byte buffer matches the size of one program association entry read in consume.
        b = BitParser(ByteArray(4), 4)
    }
}
