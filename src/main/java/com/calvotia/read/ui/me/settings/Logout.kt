/*
 * Clears the stored token, account state and app settings, then calls touristsLogin, and sets
 * logoutSuccess 50 ms after loading is cleared.
 */
package com.calvotia.read.ui.me.settings

import com.calvotia.read.model.db.TokenInfoManager
import kotlinx.coroutines.delay
import prefs.AppSettings
import app.track.AccountLogoutEvent

internal suspend fun SettingsViewModel.logout() {
    loading.value = true
    logger.logEvent("用户退出登录")
    TokenInfoManager.getInstance().clearTokenInfo()
    accountState.reset()
    AppSettings.getInstance().clear()
    AccountLogoutEvent().track()
    touristsLogin("登出后游客登录成功")
    loading.value = false
    delay(50)
    logoutSuccess.value = true
}
