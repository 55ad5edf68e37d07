/*
 * Logs out locally with no server call: clears the token and user info, reports the logout, signs
 * in as a guest, then signals the screen.
 */
package com.calvotia.read.ui.me.settings

import androidx.lifecycle.viewModelScope
import com.calvotia.read.model.db.TokenInfoManager
import app.track.event.AccountLogoutEvent
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  登出登陆成功
 */
fun SettingsViewModel.logout() {
    viewModelScope.launch {
        loading.tryEmit(true)
        TokenInfoManager.getInstance().clearTokenInfo()
        UserInfoManager.getInstance().updateUserInfo(null)
        AccountLogoutEvent().send()


        touristsLogin()
        loading.tryEmit(false)
        // The 50 ms pause puts logoutSuccess after the loading-off emission.
        delay(50)
        logoutSuccess.tryEmit(true)
    }
}
