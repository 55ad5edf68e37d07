/*
 * Shows one anchored adaptive banner in a host container and ties it to a LifecycleOwner. When
 * context and container are present, construction stores the inputs and registers lifecycle,
 * config and global layout observers. loadBanner checks the advert for the stored position and
 * consent, collapsing the container and reporting false when the ad may not show, and otherwise
 * builds and loads the AdView once. Pause and resume reach that view, and onDestroy tears
 * everything down.
 */
package ads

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
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.utils.ConsentManager

class AdBannerController(
    context: Context?,
    container: ViewGroup?,
    owner: LifecycleOwner,
    position: AdPosition?, containerWidth: Int, listener: BannerLoadListener?
) : DefaultLifecycleObserver {
    @JvmField var context: Context? = null
    @JvmField var container: ViewGroup? = null
    var adView: AdView? = null
    @JvmField var position: AdPosition? = null
    @JvmField var isDestroyed = false

    @JvmField var callback: BannerLoadListener? = null
    var containerWidth: Int = 0
    /**
     * Field initializers run before the init block below, so this observer exists by the time init
     * observes with it.
     */
    var configListener: BannerConfigObserver? = BannerConfigObserver(this)

    @JvmField var isSuppressed = false
    /**
     * Swapping in EmptyAdListener before destroy drops the view's reference to BannerAdListener,
     * which holds this controller; the container is emptied even when no AdView exists.
     */
    fun releaseAd() {
        val release = adView
        if (release != null) {
            release.adListener = EmptyAdListener()
            val parent = release.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(release)
            }
            release.destroy()
            adView = null
        }

        val mContainer = container
        mContainer?.removeAllViews()
    }

    /**
     * releaseAd still needs container to empty it, so container is cleared only after that call.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        isDestroyed = true
        context = null
        if (configListener != null) {
            AdvertsConfigManager.getInstance().advertsConfigData.removeObserver(configListener!!)
            configListener = null
        }
        callback = null
        position = null
        releaseAd()
        container = null
    }

    override fun onPause(owner: LifecycleOwner) {
        if (adView != null) {
            adView!!.pause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (adView != null) {
            adView!!.resume()
        }
    }

    init {
        // Here context and container mean the constructor parameters, hence the this@ qualifier on
        // the field writes; if either is null, nothing is stored or registered.
        if (context != null && context.applicationContext != null && null != container) {
            this@AdBannerController.context = context
            this@AdBannerController.container = container
            this@AdBannerController.position = position
            this@AdBannerController.callback = listener
            this@AdBannerController.containerWidth = containerWidth
            owner.lifecycle.addObserver(this)
            AdvertsConfigManager.getInstance().advertsConfigData
                .observe(owner, configListener!!)
            val viewTreeObserver = container.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    this@AdBannerController,
                    container
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun loadBanner(THIS: AdBannerController) {
            val mWidth = THIS.containerWidth
            val position: AdPosition? = THIS.position
            val advert = AdvertsConfigManager.getInstance().getAdvertByPosition(position)
            if ((advert == null || !advert.isIs_show || TextUtils.isEmpty(advert.getAd_id())) ||
                !ConsentManager.getInstance().consentInformation.canRequestAds()
            ) {
                // One dp truncated to whole pixels: at density 2.75, 1 × 2.75 gives 2 px.
                THIS.container!!.layoutParams.height =
                    (1f * THIS.context!!.resources.displayMetrics.density).toInt()
                THIS.container!!.visibility = View.INVISIBLE
                THIS.container!!.background = null
                THIS.callback?.onLoadResult(false, null)
                return
            }
            val dspAd: String = advert.getAd_id()
            THIS.container!!.setBackgroundResource(2131755027)
            if (THIS.adView == null) {
                val context = THIS.context!!.applicationContext
                val mAdView = AdView(context)
                THIS.adView = mAdView
                mAdView.adUnitId = dspAd
                // Pixels to dp for the adaptive size: 1080 px at density 3.0 gives 360 dp.
                val sSWidth = (mWidth / THIS.context!!.resources.displayMetrics.density).toInt()
                val adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(THIS.context!!, sSWidth)
                mAdView.setAdSize(
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(THIS.context!!,
                        (mWidth / THIS.context!!.resources.displayMetrics.density).toInt())
                )
                if (mAdView.parent != null) {
                    (mAdView.parent as FrameLayout).removeView(mAdView)
                }
                THIS.container!!.addView(mAdView)
                val adRequest = AdRequest.Builder().build()
                // The listener is attached before loadAd so every load result reaches it, along
                // with the unit id and the computed size.
                val listener = BannerAdListener(THIS, dspAd, adSize)
                mAdView.adListener = listener
                mAdView.loadAd(adRequest)
            }
        }
    }
}
