/*
 * Deletes the account on the server. On success it clears the local token and user info, reports
 * the deletion, signs in as a guest and signals the screen; on failure it shows the error message
 * if there is one.
 */
package com.calvotia.read.ui.me.settings

import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.model.db.TokenInfoManager
import app.track.event.AccountDeleteEvent
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 *  删除用户动作
 */
fun SettingsViewModel.deleteAccount() {
    viewModelScope.launch {
        loading.tryEmit(true)
        // first() suspends until the request flow emits once and uses only that result.
        val result = userRepository.apiService.deleteUser().toResultFlow().first()
        if (result.isSuccess) { // 处理成功的情况
            TokenInfoManager.getInstance().clearTokenInfo()
            UserInfoManager.getInstance().updateUserInfo(null)
            AccountDeleteEvent().send()
            touristsLogin()
        } else { // 处理失败的情况
            val errorMsg = result.message
            if (!errorMsg.isNullOrEmpty()) {
                toastMessage.tryEmit(result.message)
                delay(50)
            }
        }
        loading.tryEmit(false)
        // On success, deleteAccountSuccess is emitted 50 ms after loading is switched off, so it
        // follows the loading-off emission.
        if (result.isSuccess) {
            delay(50)
            deleteAccountSuccess.tryEmit(true)
        }
    }
}
