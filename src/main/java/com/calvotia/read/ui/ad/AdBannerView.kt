/*
 * Manages one adaptive banner inside a given container, tied to a lifecycle owner. A successful
 * constructor registers for lifecycle events, the adverts config LiveData and container layout
 * passes. loadBannerAd, a static entry that takes the controller, then does one of two things. If
 * the position has no usable config or consent, it collapses the container. Otherwise it creates a
 * single AdView sized from widthPx, adds it to the container and loads it. Pause and resume are
 * forwarded to the AdView, and onDestroy unregisters the observer, drops references and destroys
 * the view.
 */
package com.calvotia.read.ui.ad

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.utils.ConsentHelper

/**
 * 基于 [BaseAdView] 封装的 Banner 广告控制器。
 */
class AdBannerView(
    context: Context?,
    container: ViewGroup?,
    lifecycleOwner: LifecycleOwner,
    position: AdPosition?,
    widthPx: Int,
    listener: BannerLoadCallback?
) : DefaultLifecycleObserver {

    /**
     * Set only when the constructor's null checks pass and cleared by onDestroy. loadBannerAd
     * dereferences this and the container with !!, so it must run between those two points.
     */
    @JvmField var context: Context? = null
    @JvmField var container: ViewGroup? = null
    /**
     * Created for every instance, but registered on the config LiveData only when construction
     * succeeds. onDestroy unregisters it and nulls it, so the removal happens once.
     */
    var observer: AdvertsConfigObserver? = AdvertsConfigObserver(this)

    @JvmField var adPosition: AdPosition? = null
    @JvmField var listener: BannerLoadCallback? = null
    /**
     * Banner width in pixels; loadBannerAd divides it by the display density to get the dp width
     * for the adaptive size.
     */
    var widthPx: Int = 0

    /**
     * Non-null means a banner already exists. loadBannerAd then only reapplies the background and
     * returns, so each instance holds at most one AdView until destroyAdView runs.
     */
    var adView: AdView? = null
    @JvmField var isAttached = false
    /**
     * Set first in onDestroy and never reset.
     */
    @JvmField var destroyed = false

    init {
        // If the context, its application context or the container is null, nothing is stored or
        // registered. The instance then never receives lifecycle, config or layout events.
        if (context != null && context.applicationContext != null && container != null) {
            this.context = context
            this.container = container
            this.adPosition = position
            this.listener = listener
            this.widthPx = widthPx
            lifecycleOwner.lifecycle.addObserver(this)
            AdvertsConfigManager.getInstance().advertsConfigData.observe(lifecycleOwner, observer!!)
            val onGlobalLayoutListener = BannerLayoutListener(this, container)
            container.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    fun destroyAdView() {
        adView?.let {
            // The listener is swapped before destroy so the BannerAdListener attached in
            // loadBannerAd is no longer held by the destroyed view.
            it.adListener = EmptyAdListener()
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
            adView = null
        }
        // Runs even when no AdView exists, so the container is emptied in both cases.
        container?.removeAllViews()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Marked first; then every reference is dropped so the controller keeps no Context or
        // views after its owner is destroyed.
        destroyed = true
        context = null
        observer?.let {
            AdvertsConfigManager.getInstance().advertsConfigData.removeObserver(it)
            observer = null
        }
        listener = null
        adPosition = null
        // Must run before container is nulled, because destroyAdView empties the container through
        // that field.
        destroyAdView()
        container = null
    }

    override fun onPause(owner: LifecycleOwner) {
        adView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adView?.resume()
    }

    companion object {
        @JvmStatic
        fun loadBannerAd(l: AdBannerView) {
            val h = l.widthPx
            val advertsConfigManager = AdvertsConfigManager.getInstance()
            // The slot is hidden if any of these holds: no config for the position, is_show off,
            // an empty ad_id, or UMP consent not allowing ad requests.
            val advertConfig = AdvertsConfigManager.findAdvertByPosition(l.adPosition)
            if (advertConfig == null || !advertConfig.isIs_show || TextUtils.isEmpty(
                    advertConfig.ad_id
                )
                || !ConsentHelper.getInstance().consentInformation.canRequestAds()
            ) {
                l.container!!.run {
                    // The height becomes the density truncated to an int, e.g. 1 px at density 1.0
                    // and 2 px at density 2.75, so the slot stays in layout but takes almost no
                    // space.
                    layoutParams.height = (1f * l.context!!.resources.displayMetrics.density).toInt()
                    visibility = View.INVISIBLE
                    background = null
                }
                // Reports failure with no ad; this is the only listener call in this method.
                l.listener?.onResult(false, null)
                return
            }
            val adId = advertConfig.ad_id
            l.container!!.run {
                // 广告容器背景
                this.setBackgroundResource(2131755052)
                // Because run is inline, this return leaves loadBannerAd itself, so repeat calls
                // only refresh the background.
                if (l.adView != null) {
                    return
                }
                val context1 = l.context!!
                l.adView = AdView(context1.applicationContext)
                l.adView!!.setAdUnitId(adId)
                // The width in dp is truncated, e.g. 1080 px at density 2.75 gives 392.7, which
                // becomes 392.
                val densityDpi = (h / context1.resources.displayMetrics.density).toInt()
                // The same anchored adaptive size is computed again for setAdSize below; this copy
                // is handed to BannerAdListener.
                var useSize: AdSize? =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context1, densityDpi)
                val densityDpi1 = (h / context1.resources.displayMetrics.density).toInt()
                l.adView!!.setAdSize(
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        context1,
                        densityDpi1
                    )
                )
                // Detaching from any earlier parent keeps addView from throwing for a child that
                // already has a parent.
                if (l.adView!!.parent != null) {
                    (l.adView!!.parent as FrameLayout).removeView(l.adView)
                }
                this.addView(l.adView)
                val adRequest = AdRequest.Builder().build()
                // The listener is attached before loadAd so the load outcome reaches
                // BannerAdListener.
                l.adView!!.adListener = BannerAdListener(l, adId, useSize!!)
                l.adView!!.loadAd(adRequest)
            }
        }
    }
}
