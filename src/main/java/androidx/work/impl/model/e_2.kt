package androidx.work.impl.model

import La.b0_2
import La.l0_2
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.Q_2
import androidx.collection.h0_2
import androidx.compose.foundation.lazy.layout.J_2
import androidx.compose.ui.layout.J0_2
import androidx.compose.ui.layout.K0_2
import androidx.core.view.y0_2
import androidx.core.view.y_2
import androidx.fragment.app.g0_2
import androidx.lifecycle.Lifecycle
import androidx.room.B_2
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import cn.thinkingdata.analytics.TDPresetProperties
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.F_2
import com.google.android.gms.internal.firebase_auth_api.zzaer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.base.AbstractIterator
import com.google.common.collect.ImmutableList
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import i1.C_2
import i1.D_2
import io.reactivex.internal.disposables.DisposableHelper
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.reflect.KType
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class e_2 :
  y_2,
  l0_2<Any?>,
  Na.j,
  OnCompleteListener<Any?>,
  a0.f_2,
  K0_2,
  cn.thinkingdata.analytics.i_2,
  h3.l_2<Any?>,
  InstallReferrerStateListener,
  y1.k_2,
  fa.b_2,
  m6.k_2,
  retrofit2.m_2<Any?, Any?>,
  retrofit2.f_2<Any?, Any?> {
  /**
   * a selects the role this instance plays: each constructor fixes it, and onComplete and toString
   * switch on it. The meaning of b and c follows from it.
   */
  @JvmField val a: Int
  @JvmField var b: Any? = null
  @JvmField var c: Any? = null

  constructor() {
    this.a = 18
  }

  constructor(kind: Int, first: Any?, second: Any?) {
    this.a = kind
    this.b = first
    this.c = second
  }

  /**
   * The Boolean is never read; it only separates this overload from the three-argument one.
   */
  constructor(second: Any?, kind: Int, first: Any?, unusedFlag: Boolean) {
    this.a = kind
    this.c = second
    this.b = first
  }

  constructor(factory: t3.q_2) {
    this.a = 25
    this.b = HashMap<Any, Any>()
    this.c = factory
  }

  constructor(database: WorkDatabase) {
    this.a = 0
    this.b = database
    this.c = b_2(database)
  }

  constructor(request: S9.c_2) {
    this.a = 5
    this.b = request.a
    val headers = request.b
    this.c = io.grpc.okhttp.internal.e_2(headers)
  }

  constructor(field: b7.a_2) {
    this.a = 11
    this.b = field
    val list = ArrayList<Any>()
    this.c = list
    list.add(b7.b_2(field, intArrayOf(1)))
  }

  constructor(timestampAdjuster: C_2) {
    this.a = 17
    this.b = timestampAdjuster
    this.c = i1.w_2()
  }

  constructor(compute: Function2<*, *, *>) {
    this.a = 3
    this.b = compute
    this.c = La.t_2()
  }

  constructor(itemProvider: J_2) {
    this.a = 8
    this.b = itemProvider
    this.c = h0_2.a()
  }

  constructor(controller: Na.c_2) {
    this.a = 4
    this.c = controller
    this.b = controller.a()
  }

  constructor(cryptoInfo: MediaCodec.CryptoInfo) {
    this.a = 21
    this.b = cryptoInfo
    this.c = MediaCodec.CryptoInfo.Pattern(0, 0)
  }

  constructor(attributes: io.grpc.b_2) {
    this.a = 19
    this.b = attributes
  }

  constructor(list: ImmutableList<*>, offsets: IntArray) {
    this.a = 10
    // The list is copied, so later changes to the caller's list do not show here. offsets is
    // stored as passed.
    this.b = ImmutableList.copyOf(list as Collection<*>)
    this.c = offsets
  }

  constructor(loader: x2.v_2) {
    this.a = 26
    this.b = loader
    // False means the extension class lookup has not failed yet.
    this.c = AtomicBoolean(false)
  }

  fun A(key: io.grpc.a_2, value: Any?) {
    // The identity map compares keys by reference, so two distinct but equal keys are separate
    // entries.
    if (this.c == null) this.c = IdentityHashMap<io.grpc.a_2, Any?>(1)
    (this.c as IdentityHashMap<io.grpc.a_2, Any?>).put(key, value)
  }

  fun B(sequence: CharSequence): List<String> {
    val matcher = (this.c as A5.a_2).b as com.google.common.base.d_2
    val iterator: AbstractIterator<*> = com.google.common.base.y_2(this, sequence, matcher)
    val list = ArrayList<String>()
    while (iterator.hasNext()) list.add(iterator.next() as String)
    return Collections.unmodifiableList(list)
  }

  // Drops slots whose content type already has seven retained slots.
  override fun a(slotIds: J0_2) {
    val retainCounts = this.c as Q_2<Any?>
    // Counts are cleared on each call, so the limit of seven applies per call. An eighth slot of
    // one content type is dropped; slots of other types are unaffected.
    retainCounts.c()
    val set = slotIds.a
    val elements = set.b
    val links = set.c
    var next: Int
    var index = set.e
    while (index != Int.MAX_VALUE) {
      // The next index is read before the current slot may be removed, so removing it does not
      // break the walk. Int.MAX_VALUE marks the end of the chain.
      next = (links[index] shr 31 and 0x7fffffffL).toInt()
      val slotId = elements[index]
      val contentType = (this.b as J_2).b(slotId)
      val found = retainCounts.a(contentType)
      val count = if (found >= 0) retainCounts.c[found] else 0
      if (count == 7) slotIds.remove(slotId) else retainCounts.h(count + 1, contentType)
      index = next
    }
  }

  override fun adapt(call: retrofit2.d_2<Any?>): Any? {
    // Without an executor the call is returned as it is; otherwise callbacks go through the
    // executor.
    val executor = this.c as Executor? ?: return call
    return retrofit2.n_2(executor, call)
  }

  override fun b(): Int {
    return 0
  }

  // Next boundary after [offset] whose character is not whitespace; -1 at the end of the text.
  override fun c(offset: Int): Int {
    val text = this.b as CharSequence
    var index = offset
    do {
      index = (this.c as a0.h_2).h(index)
      // Reaching text.length also returns -1, since text[index] would be out of range there.
      if (index == -1 || index == text.length) return -1
    } while (Character.isWhitespace(text[index]))
    return index
  }

  override fun convert(value: Any?): Any? {
    val body = value as ResponseBody
    val reader = (this.b as Gson).newJsonReader(body.charStream())
    try {
      val result = (this.c as TypeAdapter<*>).read(reader)
      // Trailing content after the first value fails the conversion instead of being ignored. The
      // body is closed on every path.
      if (reader.peek() != JsonToken.END_DOCUMENT) {
        throw JsonIOException("JSON document was not fully consumed.")
      }
      return result
    } finally {
      body.close()
    }
  }

  // Previous boundary before [offset] whose character is not whitespace.
  override fun d(offset: Int): Int {
    var index = offset
    do {
      index = (this.c as a0.h_2).i(index)
      if (index == -1) return -1
    } while (Character.isWhitespace((this.b as CharSequence)[index]))
    return index
  }

  override fun e(sdk: ThinkingAnalyticsSDK) {
    val reason = this.b as String
    if (sdk.mTrackCrash) {
      try {
        val properties = JSONObject()
        try {
          // Reasons over 16384 UTF-8 bytes are passed through l_2.b before being stored; shorter
          // ones are stored as they are.
          if (reason.toByteArray(charset("UTF-8")).size > 16384) {
            if (!TDPresetProperties.disableList.contains("#app_crashed_reason")) {
              properties.put(
                "#app_crashed_reason",
                String(cn.thinkingdata.analytics.utils.l_2.b(reason), charset("UTF-8")),
              )
            }
          } else if (!TDPresetProperties.disableList.contains("#app_crashed_reason")) {
            properties.put("#app_crashed_reason", reason)
          }
        } catch (e: UnsupportedEncodingException) {
          if (reason.length > 8192 && !TDPresetProperties.disableList.contains("#app_crashed_reason")) {
            properties.put("#app_crashed_reason", reason.substring(0, 8192))
          }
        }
        // The crash file is deleted only after autoTrack returns. A JSONException, or mTrackCrash
        // being false, leaves it in place.
        sdk.autoTrack("ta_app_crash", properties)
        (this.c as File).delete()
      } catch (e: JSONException) {}
    }
  }

  // Next boundary after [offset] preceded by a non-whitespace character.
  override fun f(offset: Int): Int {
    var index = offset
    do {
      index = (this.c as a0.h_2).h(index)
      if (index == -1) return -1
    } while (Character.isWhitespace((this.b as CharSequence)[index - 1]))
    return index
  }

  override fun g(view: View, insets: y0_2): y0_2 {
    val state = this.b as androidx.room.y_2
    val initialPadding = this.c as H5.p_2
    val start = initialPadding.a
    val end = initialPadding.b
    val bottom = initialPadding.c
    val impl = insets.a
    val systemBars = impl.g(7)
    val mandatoryGestures = impl.g(32)
    val behavior = state.b as BottomSheetBehavior<*>
    val insetTop = systemBars.b
    val insetRight = systemBars.c
    val insetLeft = systemBars.a
    behavior.w = insetTop
    val isRtl = view.getLayoutDirection() == 1
    var paddingBottom = view.getPaddingBottom()
    val paddingLeft = view.getPaddingLeft()
    val paddingRight = view.getPaddingRight()
    val fitsBottom = behavior.o
    if (fitsBottom) {
      behavior.v = insets.a()
      paddingBottom = behavior.v + bottom
    }
    // In right-to-left layout start and end swap sides. With start 16, end 8 and insetLeft 24, RTL
    // gives left = 8 + 24 = 32.
    val left = if (behavior.p) (if (isRtl) end else start) + insetLeft else paddingLeft
    val right = if (behavior.q) (if (!isRtl) end else start) + insetRight else paddingRight
    val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
    var marginsChanged = false
    if (behavior.s && layoutParams.leftMargin != insetLeft) {
      layoutParams.leftMargin = insetLeft
      marginsChanged = true
    }
    if (behavior.t && layoutParams.rightMargin != insetRight) {
      layoutParams.rightMargin = insetRight
      marginsChanged = true
    }
    if (behavior.u) {
      val top = systemBars.b
      if (layoutParams.topMargin != top) {
        layoutParams.topMargin = top
        marginsChanged = true
      }
    }
    // Layout params are set again only when a margin actually changed.
    if (marginsChanged) view.setLayoutParams(layoutParams)
    view.setPadding(left, view.getPaddingTop(), right, paddingBottom)
    val gestureInsetsApplied = state.a
    if (gestureInsetsApplied) behavior.m = mandatoryGestures.d
    // P() runs only when bottom insets were fitted or gesture insets were applied; the insets are
    // returned unconsumed either way.
    return if (fitsBottom || gestureInsetsApplied) {
      behavior.P()
      insets
    } else insets
  }

  override fun h(key: KClass<Any>, types: ArrayList<KType>): Result<Ha.c_2<Any?>?> {
    val entry = (this.c as La.t_2).get(f_2.q(key)) as b0_2
    val stored = entry.a.get()
    val cache = (stored ?: entry.a(La.s_2())) as La.k0_2
    val wrappedTypes = types.map { La.Q_2(it) }
    val cacheMap = cache.a as ConcurrentHashMap<Any, Any>
    var cached: Any? = cacheMap[wrappedTypes]
    if (cached == null) {
      val computed: Result<Ha.c_2<Any?>?> =
        try {
          Result.success(
            (this.b as Function2<KClass<Any>, ArrayList<KType>, Ha.c_2<Any?>?>).invoke(key, types)
          )
        } catch (e: Throwable) {
          // Failures are cached as well, so a compute that throws is not retried for the same
          // class and type list.
          Result.failure(e)
        }
      // Two threads may both compute for the same types. putIfAbsent keeps the first stored
      // result, and every caller returns that one.
      cached = cacheMap.putIfAbsent(wrappedTypes, computed) ?: computed
    }
    return cached as Result<Ha.c_2<Any?>?>
  }

  override fun i(): Boolean {
    return false
  }

  // Searches the peeked pack headers for the system clock reference closest to the target time.
  override fun j(input: y1.t_2, targetTimestamp: Long): y1.j {
    val startPosition = input.position
    // At most 20000 bytes past the current position are peeked, so a call never reads beyond that
    // window.
    val bytesToSearch = Math.min(20000L, input.length - startPosition).toInt()
    val buffer = this.c as i1.w_2
    buffer.C(bytesToSearch)
    input.peekFully(buffer.a, 0, bytesToSearch)
    var lastPackEnd = -1
    var lastScrStart = -1
    // Long.MIN_VALUE + 1 marks "no time", both as the initial value and as the value an unreadable
    // clock reference returns.
    var lastScrTimeUs = -9223372036854775807L
    while (buffer.a() >= 4) {
      // If the four bytes here are not 442, the scan slides by one byte so a pack start at any
      // alignment is found.
      if (D1.b_2.a(buffer.b, buffer.a) != 442) {
        buffer.G(1)
        continue
      }
      buffer.G(4)
      val scrValue = f2.y_2.c(buffer)
      if (scrValue != -9223372036854775807L) {
        val scrTimeUs = (this.b as C_2).b(scrValue)
        if (scrTimeUs > targetTimestamp) {
          // When the first reference found is already past the target, the result carries that
          // time with code -1 and the start position.
          if (lastScrTimeUs == -9223372036854775807L) {
            return y1.j(-1, scrTimeUs, startPosition)
          }
          return y1.j(0, -9223372036854775807L, startPosition + lastScrStart)
        }
        // Any clock reference less than 100000 us before the target is close enough. For target
        // 1000000 and reference 950000, this pack is returned.
        if (scrTimeUs + 100000L > targetTimestamp) {
          return y1.j(0, -9223372036854775807L, startPosition + buffer.b)
        }
        lastScrStart = buffer.b
        lastScrTimeUs = scrTimeUs
      }
      val limit = buffer.c
      run skipPack@{
        // A pack cut off by the window end jumps to the limit, which also ends the outer loop.
        if (buffer.a() < 10) {
          buffer.F(limit)
          return@skipPack
        }
        buffer.G(9)
        // Only the low three bits count, so stuffing is 0 to 7 bytes.
        val stuffingLength = buffer.t() and 7
        if (buffer.a() < stuffingLength) {
          buffer.F(limit)
          return@skipPack
        }
        buffer.G(stuffingLength)
        if (buffer.a() < 4) {
          buffer.F(limit)
          return@skipPack
        }
        if (D1.b_2.a(buffer.b, buffer.a) == 443) {
          buffer.G(4)
          val headerLength = buffer.z()
          if (buffer.a() < headerLength) {
            buffer.F(limit)
            return@skipPack
          }
          buffer.G(headerLength)
        }
        while (buffer.a() >= 4) {
          val startCode = D1.b_2.a(buffer.b, buffer.a)
          // Skipping stops at the next pack, at 441, or at bytes whose top three bytes are not
          // 0x000001.
          if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) break
          buffer.G(4)
          if (buffer.a() < 2) {
            buffer.F(limit)
            break
          }
          val packetLength = buffer.z()
          // The skip is clamped to the limit so a packet length running past the peeked data stops
          // at its end.
          buffer.F(Math.min(buffer.c, buffer.b + packetLength))
        }
      }
      lastPackEnd = buffer.b
    }
    // No reference passed the target, so the result uses code -2 with the last time and the end of
    // the last pack; y1.j.d means none was read.
    if (lastScrTimeUs != -9223372036854775807L) {
      return y1.j(-2, lastScrTimeUs, startPosition + lastPackEnd)
    }
    return y1.j.d
  }

  @Throws(IOException::class)
  override fun k(source: m6.j, length: Int) {
    val offset = this.c as IntArray
    try {
      source.read(this.b as ByteArray, offset[0], length)
      // The offset advances only after a read that returns normally. The source is closed even
      // when the read throws.
      offset[0] += length
    } finally {
      source.close()
    }
  }

  override fun l(first: Any?, second: Any?): Boolean {
    val itemProvider = this.b as J_2
    // Two items are compatible when their content types are equal.
    return itemProvider.b(first) == itemProvider.b(second)
  }

  // Previous boundary before [offset] preceded by a non-whitespace character; -1 at the start.
  override fun m(offset: Int): Int {
    var index = offset
    do {
      index = (this.c as a0.h_2).i(index)
      // Index 0 returns -1 because the check reads the character before it.
      if (index == -1 || index == 0) return -1
    } while (Character.isWhitespace((this.b as CharSequence)[index - 1]))
    return index
  }

  override fun n(options: h3.j): EncodeStrategy {
    return EncodeStrategy.TRANSFORMED
  }

  override fun o(event: MotionEvent): Boolean {
    val controller = this.c as Na.c_2
    val dragState = controller.d
    val touch = controller.a
    val recyclerState = controller.b
    val recyclerView = recyclerState.a
    val target = this.b as Na.k_2
    // The event is claimed only when the target matches and the scroll direction for its
    // orientation is allowed.
    if (!target.a(recyclerView, event)) return false
    if ((recyclerState.b.q() && target.c) || (recyclerState.b.d() && !target.c)) {
      touch.a = event.getPointerId(0)
      touch.b = target.a
      touch.c = target.c
      val previous = controller.f
      controller.f = dragState
      val owner = dragState.e
      dragState.d = if (owner.a.c) 1 else 2
      owner.g.a(owner, previous.b(), dragState.d)
      dragState.o(event)
      return true
    }
    return false
  }

  override fun onComplete(task: Task<Any?>) {
    when (this.a) {
      6 -> {
        val manager = this.b as V5.m_2
        val source = this.c as TaskCompletionSource<*>
        // Removal happens under manager.f, the lock that guards manager.e.
        synchronized(manager.f) { manager.e.remove(source) }
      }
      else -> {
        val activity = this.b as GenericIdpActivity
        val applicationId = this.c as String
        GenericIdpActivity.d
        val intent = Intent("android.intent.action.VIEW")
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
          val customTabsServices =
            activity.getPackageManager()
              .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
          // A browser window is used only when no custom tabs service resolves.
          if (customTabsServices == null || customTabsServices.isEmpty()) {
            val browserIntent = Intent("android.intent.action.VIEW", task.getResult() as Uri?)
            browserIntent.putExtra("com.android.browser.application_id", applicationId)
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
            browserIntent.addFlags(1073741824)
            browserIntent.addFlags(268435456)
            activity.startActivity(browserIntent)
          } else {
            val customTabsIntent = p.n_2().a()
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
            customTabsIntent.a(activity, task.getResult() as Uri?)
          }
        } else {
          Log.e(
            "GenericIdpActivity",
            "Device cannot resolve intent for: android.intent.action.VIEW",
          )
          zzaer.zzb(activity, applicationId)
        }
        return
      }
    }
  }

  override fun onComplete() {
    (this.c as fa.b_2).onComplete()
  }

  override fun onError(th: Throwable) {
    (this.c as fa.b_2).onError(th)
  }

  override fun onInstallReferrerServiceDisconnected() {}

  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    if (responseCode == 0) {
      // The thread starts only for response code 0, but o() runs for every code.
      Thread(com.calvotia.read.track.g_2(this, 0)).start()
    }
    (this.c as com.calvotia.read.track.k_2).o()
  }

  override fun onSubscribe(disposable: io.reactivex.disposables.b_2) {
    // replace swaps in the new disposable without disposing the previous one.
    DisposableHelper.replace(this.b as AtomicReference<io.reactivex.disposables.b_2>, disposable)
  }

  override fun p(data: F_2<Any?>, file: File, options: h3.j): Boolean {
    return (this.c as com.bumptech.glide.load.resource.bitmap.b_2)
      .p(
        com.bumptech.glide.load.resource.bitmap.d_2(
          (data.get() as BitmapDrawable).bitmap,
          this.b as com.bumptech.glide.load.engine.bitmap_recycle.d_2,
        ),
        file,
        options,
      )
  }

  override fun q() {
    val buffer = this.c as i1.w_2
    val empty = D_2.c
    buffer.D(empty, empty.size)
  }

  fun r(): io.grpc.b_2 {
    if (this.c != null) {
      val newData = this.c as IdentityHashMap<io.grpc.a_2, Any?>
      val attributes = this.b as io.grpc.b_2
      for (entry in (attributes.a as Map<*, *>).entries) {
        if (!newData.containsKey(entry.key)) {
          newData.put(entry.key as io.grpc.a_2, entry.value)
        }
      }
      // Entries added through A win over existing ones, because old keys are copied only when
      // absent. Clearing c makes the next A start a fresh map, and r with no pending A returns b
      // unchanged.
      this.b = io.grpc.b_2(newData)
      this.c = null
    }
    return this.b as io.grpc.b_2
  }

  override fun responseType(): Type {
    return this.b as Type
  }

  // Reed-Solomon encoding: writes [ecBytes] check bytes after the data bytes of [toEncode].
  fun s(ecBytes: Int, toEncode: IntArray) {
    val galoisField = this.b as b7.a_2
    if (ecBytes == 0) throw IllegalArgumentException("No error correction bytes")
    // Requires ecBytes > 0 and toEncode.size > ecBytes. With size 26 and ecBytes 10, the first 16
    // entries are data and the last 10 are overwritten with check bytes.
    val dataBytes = toEncode.size - ecBytes
    if (dataBytes <= 0) throw IllegalArgumentException("No data bytes provided")
    val cachedGenerators = this.c as ArrayList<b7.b_2>
    // cachedGenerators[d] holds the generator of degree d. Missing degrees are built in order,
    // each from the previous one, so later calls reuse them.
    if (ecBytes >= cachedGenerators.size) {
      var lastGenerator = com.mbridge.msdk.activity.a_2.j(1, cachedGenerators) as b7.b_2
      for (degree in cachedGenerators.size..ecBytes) {
        var coefficients = IntArray(2)
        coefficients[0] = 1
        coefficients[1] = galoisField.a[degree - 1 + galoisField.f]
        if (coefficients[0] == 0) {
          var firstNonZero = 1
          while (firstNonZero < 2 && coefficients[firstNonZero] == 0) firstNonZero++
          if (firstNonZero == 2) {
            coefficients = intArrayOf(0)
          } else {
            val length = 2 - firstNonZero
            val trimmed = IntArray(length)
            System.arraycopy(coefficients, firstNonZero, trimmed, 0, length)
            coefficients = trimmed
          }
        }
        val generatorField = lastGenerator.a
        if (generatorField != galoisField) {
          throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val generatorCoefficients = lastGenerator.b
        if (generatorCoefficients[0] == 0 || coefficients[0] == 0) {
          lastGenerator = generatorField.c
        } else {
          val aLength = generatorCoefficients.size
          val bLength = coefficients.size
          val product = IntArray(aLength + bLength - 1)
          for (x in 0 until aLength) {
            val aCoefficient = generatorCoefficients[x]
            for (y in 0 until bLength) {
              // Coefficients are combined with xor, which is addition in this field, so the
              // product needs no carry.
              product[x + y] = product[x + y] xor generatorField.a(aCoefficient, coefficients[y])
            }
          }
          lastGenerator = b7.b_2(generatorField, product)
        }
        cachedGenerators.add(lastGenerator)
      }
    }
    val generator = cachedGenerators[ecBytes]
    var infoCoefficients = IntArray(dataBytes)
    System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
    if (dataBytes == 0) throw IllegalArgumentException()
    if (dataBytes > 1 && infoCoefficients[0] == 0) {
      var firstNonZero = 1
      while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) firstNonZero++
      if (firstNonZero == dataBytes) {
        infoCoefficients = intArrayOf(0)
      } else {
        val length = dataBytes - firstNonZero
        val trimmed = IntArray(length)
        System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length)
        infoCoefficients = trimmed
      }
    }
    if (ecBytes < 0) throw IllegalArgumentException()
    val infoLength = infoCoefficients.size
    // The extra ecBytes zero slots shift the data up by ecBytes positions before division.
    val shifted = IntArray(infoLength + ecBytes)
    for (k in 0 until infoLength) {
      shifted[k] = galoisField.a(infoCoefficients[k], 1)
    }
    var remainder = b7.b_2(galoisField, shifted)
    val divisorField = generator.a
    val divisorCoefficients = generator.b
    val sameField = galoisField == divisorField
    val zero = galoisField.c
    if (!sameField) {
      throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
    }
    if (divisorCoefficients[0] == 0) throw IllegalArgumentException("Divide by 0")
    val divisorDegree = generator.b()
    val leadingTerm = divisorCoefficients[divisorCoefficients.size - 1 - divisorDegree]
    if (leadingTerm == 0) throw ArithmeticException()
    val inverseLeadingTerm = galoisField.a[galoisField.d - galoisField.b[leadingTerm] - 1]
    var quotient = zero
    while (true) {
      val remainderCoefficients = remainder.b
      // Division stops once the remainder's degree falls below the generator's or the remainder is
      // zero.
      if (remainder.b() < generator.b() || remainderCoefficients[0] == 0) break
      var degreeDifference = remainder.b() - generator.b()
      val remainderDegree = remainder.b()
      val scale =
        galoisField.a(
          remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree],
          inverseLeadingTerm,
        )
      val termField = generator.a
      if (degreeDifference < 0) throw IllegalArgumentException()
      val term: b7.b_2
      if (scale == 0) {
        term = termField.c
      } else {
        val length = divisorCoefficients.size
        val product = IntArray(length + degreeDifference)
        for (k in 0 until length) {
          product[k] = termField.a(divisorCoefficients[k], scale)
        }
        term = b7.b_2(termField, product)
      }
      if (degreeDifference < 0) throw IllegalArgumentException()
      val monomial: b7.b_2
      if (scale == 0) {
        monomial = zero
      } else {
        degreeDifference++
        val monomialCoefficients = IntArray(degreeDifference)
        monomialCoefficients[0] = scale
        monomial = b7.b_2(galoisField, monomialCoefficients)
      }
      quotient = quotient.a(monomial)
      remainder = remainder.a(term)
    }
    val remainderCoefficients = arrayOf(quotient, remainder)[1].b
    // The remainder drops leading zero coefficients, so it can be shorter than ecBytes; zeros are
    // written first to right-align the check bytes. With ecBytes 10, 16 data bytes and an 8-term
    // remainder, slots 16 and 17 get 0 and the remainder fills 18 to 25.
    val numZeroCoefficients = ecBytes - remainderCoefficients.size
    for (k in 0 until numZeroCoefficients) {
      toEncode[dataBytes + k] = 0
    }
    System.arraycopy(
      remainderCoefficients,
      0,
      toEncode,
      dataBytes + numZeroCoefficients,
      remainderCoefficients.size,
    )
  }

  fun t(vararg args: Any?): y1.s_2? {
    // The lookup runs once under this lock. ClassNotFoundException is remembered, so later calls
    // return null without retrying. Other exceptions leave the flag unset and are thrown again on
    // the next call.
    val loadFailed = this.c as AtomicBoolean
    val constructor: Constructor<*>? =
      synchronized(loadFailed) {
        if (!loadFailed.get()) {
          try {
            (this.b as x2.v_2).c()
          } catch (e: ClassNotFoundException) {
            loadFailed.set(true)
            null
          } catch (e: Exception) {
            throw RuntimeException("Error instantiating extension", e)
          }
        } else {
          null
        }
      }
    // The constructor is invoked outside the lock, so instances are created concurrently.
    if (constructor == null) return null
    try {
      return constructor.newInstance(*args) as y1.s_2
    } catch (e: Exception) {
      throw IllegalStateException("Unexpected error creating extractor", e)
    }
  }

  override fun toString(): String {
    return when (this.a) {
      5 -> "Request{url=" + (this.b as S9.b_2) + "}"
      else -> super.toString()
    }
  }

  fun u(key: String): Long? {
    val database = this.b as RoomDatabase
    val statement = B_2.b(1, "SELECT long_value FROM Preference where `key`=?")
    statement.B(1, key)
    database.b()
    val cursor: Cursor = kotlin.reflect.w_2.Q(database, statement)
    try {
      // Returns null both when no row matches and when the stored value is NULL. The cursor and
      // statement are released on every path.
      return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
    } finally {
      cursor.close()
      statement.release()
    }
  }

  fun v(
    context: Context,
    glide: com.bumptech.glide.d_2,
    lifecycle: Lifecycle,
    fragmentManager: g0_2,
    isParentVisible: Boolean,
  ): com.bumptech.glide.m_2 {
    z3.n_2.a()
    z3.n_2.a()
    val requestManagers = this.b as HashMap<Lifecycle, com.bumptech.glide.m_2>
    val existing: com.bumptech.glide.m_2? = requestManagers.get(lifecycle)
    // One request manager is kept per Lifecycle. A reused one is returned without calling onStart.
    return if (existing != null) {
      existing
    } else {
      val glideLifecycle = t3.l_2(lifecycle)
      val created =
        (this.c as t3.q_2).a(glide, glideLifecycle, ea.c_2(this, fragmentManager), context)
      requestManagers.put(lifecycle, created)
      glideLifecycle.c(t3.n_2(this, lifecycle))
      // A new manager is started only if the parent was visible when it was created.
      if (isParentVisible) created.onStart()
      created
    }
  }

  fun w(state: Na.j) {
    val controller = this.c as Na.c_2
    controller.g.a(controller, state.b(), 0)
  }

  fun x(preference: d_2) {
    val database = this.b as RoomDatabase
    database.b()
    database.c()
    // n() is reached only if f returns normally, while j() runs on every path.
    try {
      (this.c as b_2).f(preference)
      database.n()
    } finally {
      database.j()
    }
  }

  fun z(result: B0.i_2) {
    val executor = this.c as B0.p_2
    val callback = this.b as x0.g_2
    val resultCode = result.b
    // Code 0 delivers the typeface; any other code is passed to the callback. Both go through the
    // executor.
    if (resultCode == 0) {
      val typeface: Typeface = result.a
      executor.execute(B0.a_2(0, callback, typeface))
      return
    }
    executor.execute(B0.b_2(callback, resultCode, 0))
  }

  companion object {
    @JvmStatic
    fun y(separator: Char): e_2 {
      val matcher = com.google.common.base.d_2(separator)
      return e_2(A5.a_2(matcher, 23), 14, com.google.common.base.b_2.b_3.b, false)
    }
  }
}
