package com.google.firebase

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.B_2
import androidx.core.view.y0_2
import androidx.core.view.y_2
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.private_service.PrivateService
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.crashlytics.internal.common.A_2
import com.google.firebase.crashlytics.internal.common.q_2
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.firestore.core.s_2
import com.google.firebase.firestore.core.x_2
import com.google.firebase.messaging.p_2
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.calvotia.read.ui.activity.EditBookshelfActivity
import com.calvotia.read.ui.drama.DebugLog
import com.calvotia.read.ui.drama.FeatureToggles
import com.calvotia.read.ui.drama.LruUrlCache
import com.calvotia.read.ui.drama.MediaCacheManager
import com.calvotia.read.ui.drama.PremiumCapabilitiesStore
import com.calvotia.read.ui.drama.ShortDramaPremiumCapabilities
import com.calvotia.read.ui.drama.UrlSanitizer
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsPageFragment
import com.calvotia.read.utils.ScrollDistanceUtils
import components.ComponentFactory
import events.MessagingEvent
import logging.ReportLogger
import mapping.Mapper
import transform.Transform
import transport.Transformer
import versioning.ContextValueExtractor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

// Shared implementation of several callbacks; [a] selects which behaviour applies.
class h_2(@JvmField val a: Int) : ContextValueExtractor, ComponentFactory, Continuation<Any?, Any?>, Mapper,
	OnSuccessListener<Any?>, Transform, Transformer, ObjectConstructor<Any>, y_2,
	AliPlayerGlobalSettings.OnGetUrlHashCallback, PrivateService.OnPremiumLicenseVerifyCallback {

	/**
	 * Only ever selects the report-enqueue branch of then; the argument is not kept.
	 */
	constructor(source: A_2) : this(5)

	override fun extract(context: Context): String {
		val installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName())
		// With no recorded installer, an empty string is returned instead.
		if (installerPackageName != null) {
			return FirebaseCommonRegistrar.a(installerPackageName)
		}
		return ""
	}

	override fun apply(input: Any?): Any? {
		when (a) {
			6 -> {
				val source = input as com.google.firebase.firestore.i_2
				val presetValue = source.e
				// x_2 is used only when there is no preset value and c is set; a preset value
				// always leads to s_2.
				if (if (presetValue != null) false else source.c) return x_2(source)
				return s_2(source)
			}

			else -> {
				val payload = input as MessagingEvent
				payload.javaClass
				val protoCodec = p_2.a
				protoCodec.javaClass
				val outputStream = ByteArrayOutputStream()
				// An encoding failure is swallowed, so the caller gets whatever bytes were written
				// before it, possibly none.
				try {
					protoCodec.encode(payload, outputStream)
				} catch (_: IOException) {
				}
				return outputStream.toByteArray()
			}
		}
	}

	override fun construct(): Any {
		when (a) {
			16 -> return ConstructorConstructor.p()

			17 -> return ConstructorConstructor.c()

			18 -> return ConstructorConstructor.j()

			19 -> return ConstructorConstructor.a()

			20 -> return ConstructorConstructor.h()

			21 -> return ConstructorConstructor.b()

			22 -> return ConstructorConstructor.l()

			23 -> return ConstructorConstructor.r()

			else -> return ConstructorConstructor.t()
		}
	}

	override fun create(container: B_2): Any {
		when (a) {
			1 -> {
				return ExecutorsRegistrar.a.get() as ScheduledExecutorService
			}

			2 -> {
				return ExecutorsRegistrar.c.get() as ScheduledExecutorService
			}

			3 -> {
				return ExecutorsRegistrar.b.get() as ScheduledExecutorService
			}

			4 -> {
				ExecutorsRegistrar.a
				return UiExecutor.INSTANCE
			}

			7 -> return FirestoreRegistrar.a(container)

			14 -> return FirebaseSessionsRegistrar.b(container)

			else -> return FirebaseSessionsRegistrar.a(container)
		}
	}

	override fun g(view: View, insets: y0_2): y0_2 {
		when (a) {
			25 -> {
				val companion = EditBookshelfActivity.Companion
				val barInsets = insets.a.g(2)
				val dp = view.getLayoutParams() as LinearLayout.LayoutParams
				// Layout params are reassigned only on change, since each setLayoutParams call
				// requests a new layout.
				if (dp.bottomMargin != barInsets.bottom) {
					dp.bottomMargin = barInsets.bottom
					view.setLayoutParams(dp)
				}
				// Insets are returned unconsumed so descendant views still receive them.
				return insets
			}

			else -> {
				val companion = ChapterUnlockRecordsPageFragment.Companion
				// Left, top and right padding are reset to zero; only the bottom follows the
				// insets.
				view.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets))
				return insets
			}
		}
	}

	override fun getUrlHashCallback(originalUrl: String?): String {
		val cache = MediaCacheManager.urlCache
		// A null URL is hashed as the empty string.
		val url = originalUrl ?: ""

		// Holding the cache lock keeps the lookup consistent with concurrent cache changes.
		return synchronized(cache) {
			UrlSanitizer.javaClass
			// The sanitized URL's key is used only when the cache already holds it; otherwise the
			// raw URL is hashed. URLs that sanitize alike can then share a cached entry.
			var key = LruUrlCache.md5Hex(UrlSanitizer.sanitizeUrl(url))
			if (cache.entries.get(key) != null) key
			else LruUrlCache.md5Hex(url)
		}
	}

	override fun onPremiumLicenseVerifyCallback(bizType: PrivateService.PremiumBizType?, enabled: Boolean, message: String?) {
		val toggles = FeatureToggles
		val store = PremiumCapabilitiesStore
		// A null type throws here, before any state is read or changed.
		val type = bizType!!
		store.javaClass
		val _state = PremiumCapabilitiesStore.state
		// If another writer replaced the state between the read and compareAndSet, the copy is
		// rebuilt from the newer value, so no concurrent flag change is lost.
		do {
			val value = _state.value
			var caps = value as ShortDramaPremiumCapabilities
			caps.javaClass
			// Unlisted types leave the capabilities unchanged, and the message is never used.
			when (type) {
				PrivateService.PremiumBizType.PreRenderOption -> caps = caps.copy(preRender = enabled)
				PrivateService.PremiumBizType.MediaLoader -> caps = caps.copy(mediaLoader = enabled)
				PrivateService.PremiumBizType.PremiumAbrStrategy -> caps = caps.copy(premiumAbr = enabled)
				PrivateService.PremiumBizType.H265Adaptive -> caps = caps.copy(h265Adaptive = enabled)
				PrivateService.PremiumBizType.DashSupport -> caps = caps.copy(dash = enabled)
				PrivateService.PremiumBizType.EXTSubtitle -> caps = caps.copy(externalSubtitle = enabled)
				PrivateService.PremiumBizType.H266Support -> caps = caps.copy(h266 = enabled)
				else -> {}
			}
		} while (!_state.compareAndSet(value, caps))
		DebugLog.javaClass
		// Runs once per callback, only after the new state is published.
		DebugLog.refresh()
	}

	override fun onSuccess(result: Any?) {
		(result as io.grpc.g_2).b()
	}

	override fun then(task: Task<Any?>): Any {
		when (a) {
			5 -> {
				if (task.isSuccessful()) {
					val result = task.getResult() as q_2
					val logger = ReportLogger.DEFAULT
					logger.debug(
						"Crashlytics report successfully enqueued to DataTransport: " + result.c()
					)
					val file = result.b()
					// The report file is deleted only after a successful enqueue, and a failed
					// enqueue keeps it. A failed deletion still returns true.
					if (file.delete()) {
						logger.debug("Deleted report file: " + file.getPath())
					} else {
						logger.warn("Crashlytics could not delete report file: " + file.getPath(), null)
					}
					return true
				}
				Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
				return false
			}

			// These selectors return fixed values without reading the task.
			9 -> return 403
			else -> return -1
		}
	}
}
