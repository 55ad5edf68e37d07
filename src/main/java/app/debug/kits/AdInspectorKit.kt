/*
 * Adds a debug-panel entry that opens the Google Mobile Ads ad inspector over the current
 * activity, with fixed icon and label resources and no startup work.
 */
package app.debug.kits

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnAdInspectorClosedListener

class AdInspectorKit : AbstractKit() {

    override val icon: Int
        get() {
            return R.drawable.ic_circle_red
        }

    override val name: Int
        get() {
            return R.string.dk_ad_inspector
        }


    override fun onAppInit(context: Context?) {

    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        activity.apply {
            // start the Ad Inspector.
            MobileAds.openAdInspector(activity, object : OnAdInspectorClosedListener {
                // The close callback ignores its error argument, so any failure to open or run the
                // inspector goes unreported.
                override fun onAdInspectorClosed(error: AdInspectorError?) {

                }
            })
        }
        // Returns true right away, since the inspector's outcome only arrives later through the
        // listener.
        return true
    }

}
