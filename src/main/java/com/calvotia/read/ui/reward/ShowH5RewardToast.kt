package com.calvotia.read.ui.reward

import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.utils.ToastUtil
import resources.ResourceUtils

/**
 * Shows the login reward string, resolved against the application instance.
 */
internal suspend fun showH5RewardToast() {
    ToastUtil.show(ResourceUtils.getString(R.string.login_reward_present, App.instance))
}
