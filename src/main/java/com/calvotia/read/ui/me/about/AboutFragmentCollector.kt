package com.calvotia.read.ui.me.about

import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.R
import com.calvotia.read.model.entity.VersionUpdateBean
import com.calvotia.read.utils.MessageUtils
import helper.ContextHelper
import kotlinx.coroutines.flow.FlowCollector
import app.util.AppUtils

// type 0 collects the loading flag, any other type collects version check results
class AboutFragmentCollector(val fragment: AboutFragment, val type: Int) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (type) {
            0 -> {
                // Type 0 must only receive Booleans; any other value throws ClassCastException
                // here.
                if (value as Boolean) {
                    fragment.showFragmentProgressDialog()
                } else {
                    fragment.hideFragmentProgressDialog()
                }
            }
            else -> {
                val version = (value as VersionUpdateBean)
                // Dots are stripped and the rest is parsed as one integer, e.g. "1.2.3" becomes
                // 123; any non-digit left over throws NumberFormatException.
                val serverVersionCode = version.version_code.replace(".", "").toInt()
                val localVersionName = AppUtils.getAppVersionName(fragment.requireContext())
                val localVersionCode = localVersionName.replace(".", "").toInt()
                // An update is launched only when the installed code is strictly lower; an equal
                // or higher code shows the no-update toast.
                if (localVersionCode < serverVersionCode) {
                    ContextHelper.launchAppUpdate(fragment.requireContext())
                } else {
                    MessageUtils.showToast(fragment.getString(R.string.about_check_version_no))
                }
            }
        }
    }
}
