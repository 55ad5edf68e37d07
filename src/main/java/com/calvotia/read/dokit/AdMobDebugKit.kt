/*
 * Each tap builds a new AdMobRewardDebugPanel on the tapped activity and shows it at once.
 * onAppInit is empty, so the kit keeps no state.
 */
package com.calvotia.read.dokit

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.calvotia.read.R

/**
 * DoKit entry that opens the AdMob rewarded-ad preload panel.
 */
class AdMobDebugKit : AbstractKit() {
    override val icon: Int = R.drawable.ic_circle_red

    override val name: Int = R.string.dk_admob_debug

    override fun onAppInit(context: Context?) {
    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        AdMobRewardDebugPanel(activity).show()
        return true
    }
}
