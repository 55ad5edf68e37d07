package tasks

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.calvotia.read.App
import com.calvotia.read.databinding.LayoutStartBookAdsBinding
import com.calvotia.read.databinding.LayoutStartImgAdsBinding
import com.calvotia.read.ui.StartActivity
import startup.SplashCompleteAction

/**
 * The old splash's ad step (kind 28), on the main thread: the settings' image (type 1) or book (type 2)
 * ad under the skip countdown, a tap opening its link; without one, straight on to the home screen.
 */
class SplashAdsTask(private val activity: StartActivity, private val kind: Int) : Runnable {

    override fun run() {
        activity.runOnUiThread {
            val splash = activity.splashConfig
            val ad: View? = when {
                splash == null || TextUtils.isEmpty(splash.image) -> null
                splash.type == 1 -> LayoutStartImgAdsBinding.inflate(activity.layoutInflater).root
                    .also { Glide.with(it).load(splash.image).centerCrop().into(it) }
                splash.type == 2 -> LayoutStartBookAdsBinding.inflate(activity.layoutInflater)
                    .also { Glide.with(it.ivCover).load(splash.image).into(it.ivCover); it.tvName.text = splash.title }.root
                else -> null
            }
            if (ad == null) {
                SplashCompleteAction(activity).run()
                return@runOnUiThread
            }
            ad.setOnClickListener {
                App.instance.pendingLinkUrl = splash!!.link
                SplashCompleteAction(activity).run()
            }
            activity.flAds.removeAllViews()
            activity.flAds.addView(ad)
            activity.llSkip.visibility = View.VISIBLE
            activity.startCountdown()
        }
    }
}
