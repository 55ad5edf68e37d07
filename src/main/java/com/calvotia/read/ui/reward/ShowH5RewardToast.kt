/*
 * Shows a toast with the app's login_reward_present string resource.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.utils.ToastUtils

internal suspend fun showH5RewardToast() {
    ToastUtils.showToast(App.instance.getString(R.string.login_reward_present))
}
