/*
 * Supplies window-insets handling chosen by a, a cache-aware URL hash for the player, and
 * recording of premium licence results into shared capability state, after which the debug log is
 * refreshed.
 */
package com.google.firebase

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.private_service.PrivateService
import com.calvotia.read.ui.activity.EditBookshelfActivity
import com.calvotia.read.ui.drama.DebugLog
import com.calvotia.read.ui.drama.FeatureToggles
import com.calvotia.read.ui.drama.LruUrlCache
import com.calvotia.read.ui.drama.MediaCacheManager
import com.calvotia.read.ui.drama.ShortDramaPremiumCapabilities
import com.calvotia.read.ui.drama.ShortDramaPremiumStore
import com.calvotia.read.ui.drama.UrlSanitizer
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsPageFragment
import com.calvotia.read.utils.ScrollDistanceUtils

// Shared implementation of several callbacks; [a] selects which behaviour applies.
class h_2(@JvmField val a: Int) : OnApplyWindowInsetsListener,
	AliPlayerGlobalSettings.OnGetUrlHashCallback, PrivateService.OnPremiumLicenseVerifyCallback {

	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		when (a) {
			// Tracks the navigation bar height as a bottom margin; the view must have LinearLayout
			// params or the cast throws.
			25 -> {
				val barInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
				val dp = view.getLayoutParams() as LinearLayout.LayoutParams
				// Only reassigns params when the margin changed, avoiding a layout request on
				// every insets pass.
				if (dp.bottomMargin != barInsets.bottom) {
					dp.bottomMargin = barInsets.bottom
					view.setLayoutParams(dp)
				}
				return insets
			}

			else -> {
				// Any other a clears left, top and right padding and sets bottom padding from the
				// insets-derived distance.
				view.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets))
				return insets
			}
		}
	}

	override fun getUrlHashCallback(originalUrl: String?): String {
		val cache = MediaCacheManager.urlMd5Cache
		val url = originalUrl ?: ""

		return synchronized(cache) {
			UrlSanitizer.javaClass
			// Done while holding the cache's lock: prefers the sanitized URL's hash if the cache
			// already holds it, else falls back to the raw URL's hash.
			var key = LruUrlCache.md5Hex(UrlSanitizer.sanitizeUrl(url))
			if (cache.hashes.get(key) != null) key
			else LruUrlCache.md5Hex(url)
		}
	}

	override fun onPremiumLicenseVerifyCallback(bizType: PrivateService.PremiumBizType?, enabled: Boolean, message: String?) {
		val toggles = FeatureToggles.INSTANCE
		val store = ShortDramaPremiumStore
		// A null type throws here.
		val type = bizType!!
		store.javaClass
		val _state = ShortDramaPremiumStore.state
		// Retries read-copy-swap until no other writer changed the state in between, so concurrent
		// licence results are not lost; unlisted types write the same value back.
		do {
			val value = _state.value
			var caps = value as ShortDramaPremiumCapabilities
			caps.javaClass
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
		DebugLog.refresh()
	}
}
