package com.calvotia.read.dokit

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.google.android.gms.ads.MobileAds
import com.calvotia.read.R

/**
 * DoKit entry that opens the Google Mobile Ads inspector; its close result is logged.
 */
class AdInspectorKit : AbstractKit() {
    override val icon: Int = R.drawable.ic_circle_red

    override val name: Int = R.string.dk_ad_inspector

    override fun onAppInit(context: Context?) {
    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        MobileAds.openAdInspector(activity, AdInspectorClosedListener())
        return true
    }
}
