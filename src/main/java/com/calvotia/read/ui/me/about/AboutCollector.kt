/*
 * Routes flow values into the About screen according to mode. With mode 0, each value must be a
 * Boolean that shows or hides the fragment's progress indicator. With any other mode, each value
 * must be a VersionUpdateBean whose versionCode is compared with the installed version name. The
 * result either passes the fragment's context to X_2.z or posts the latest-version toast.
 */
package com.calvotia.read.ui.me.about

import com.android.billingclient.api.X_2
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.R
import com.calvotia.read.model.entity.VersionUpdateBean
import com.calvotia.read.utils.ThreadUtils
import kotlinx.coroutines.flow.FlowCollector
import util.AppVersionUtils
/**
 * @description
 * 功能描述：mode 为 0 时处理加载状态，否则处理版本检查结果
 */
class AboutCollector(val fragment: AboutFragment,val mode:Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when(mode){
            0->{
                // A non-Boolean value throws ClassCastException here, so a mode 0 collector must
                // only receive the loading flow.
                val it=value as Boolean
                if (it) {
                    fragment.showFragmentProgress()
                } else {
                    fragment.hideFragmentProgress()
                }
            }
            else -> {
                // This cast likewise throws for anything but a VersionUpdateBean, so every
                // non-zero mode is bound to version results.
                val versionUpdateBean=(value as VersionUpdateBean)
                val v = versionUpdateBean.versionCode
               // Versions are compared part by part; a part's trailing non-digits are ignored.
                val localVersion =
                    AppVersionUtils.getAppVersionName(fragment.requireContext())
                // Equal versions count as up to date.
                if (AppVersionUtils.compareVersions(localVersion, v) < 0) {
                    // Reached only when compareVersions returns a negative value, meaning the
                    // installed version sorts before the remote one.
                    fragment.requireContext().let { context -> X_2.z(context) }
                } else {
                    // Any zero or positive comparison lands here, so an installed version newer
                    // than the remote one also shows this toast.
                    ThreadUtils.postToast(fragment.getString(R.string.latest_version))
                }
            }
        }
    }
}
