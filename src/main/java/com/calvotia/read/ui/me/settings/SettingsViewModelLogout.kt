package com.calvotia.read.ui.me.settings

import androidx.lifecycle.viewModelScope
import com.calvotia.read.model.db.TokenInfoManager
import event.LogoutEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.UserSession

/**
 *  登出登陆成功
 */
fun SettingsViewModel.logout() {
    viewModelScope.launch {
        loading.tryEmit(true)
        TokenInfoManager.getInstance().clearTokenInfo()
        UserSession.getInstance().clear()
        LogoutEvent().post()


        // Local credentials are cleared first. logoutSuccess is emitted last, 50 ms after loading
        // turns off.
        touristsLogin()
        loading.tryEmit(false)
        delay(50)
        logoutSuccess.tryEmit(true)
    }
}
