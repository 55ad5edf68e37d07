package com.calvotia.read.ui.me.about

import com.android.billingclient.api.X_2
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.R
import com.calvotia.read.model.entity.VersionUpdateBean
import com.calvotia.read.utils.ThreadUtils
import kotlinx.coroutines.flow.FlowCollector
import util.AppVersionUtils

// type 0 collects the loading flag, any other type collects version check results
class AboutFragmentCollector(val fragment: AboutFragment, val type: Int) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (type) {
            0 -> {
                // Type 0 must only receive Booleans; any other value throws ClassCastException
                // here.
                if (value as Boolean) {
                    fragment.showFragmentProgress()
                } else {
                    fragment.hideFragmentProgress()
                }
            }
            else -> {
                val version = (value as VersionUpdateBean)
                // Versions are compared part by part; a part's trailing non-digits are ignored.
                val localVersionName = AppVersionUtils.getAppVersionName(fragment.requireContext())
                // An update is launched only when the installed version is strictly lower; an equal
                // or higher one shows the no-update toast.
                if (AppVersionUtils.compareVersions(localVersionName, version.versionCode) < 0) {
                    X_2.z(fragment.requireContext())
                } else {
                    ThreadUtils.postToast(fragment.getString(R.string.about_check_version_no))
                }
            }
        }
    }
}
