/*
 * Deletes the server account, then clears the local token, account state and settings, and calls
 * touristsLogin. A generation snapshot taken at the start is compared after each network wait, and
 * the run stops if the account changed in between. loading is set true on entry and false on each
 * return path.
 */
package com.calvotia.read.ui.me.settings

import com.calvotia.read.data.remote.fetch
import com.calvotia.read.model.db.TokenInfoManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import prefs.AppSettings
import app.track.AccountDeleteEvent

internal suspend fun SettingsViewModel.deleteAccount() {
    loading.value = true
    // 1. 记录删除前的状态（快照）
    val currentGeneration = accountState.holder.state.value.generation
    var currentUserId: String? = accountState.holder.state.value.userId

    // 兜底：如果 id 为空，在请求开始前尝试快速获取一次
    if (currentUserId == null) {
        // If the user-info call fails, currentUserId stays null and the watch records are then not
        // deleted.
        currentUserId = authApi.service.getUserInfo().fetch().first()
            .takeIf { it.isSuccess }?.data?.id
    }

    // 2. 检查：如果在等待期间 generation 变了，说明账号状态已变，直接放弃本次操作
    if (currentGeneration != accountState.holder.state.value.generation) {
        loading.value = false
        return
    }
    val result = authApi.service.deleteAccount().fetch().first()
    if (result.isSuccess) {
        currentUserId?.let { watchRecorder.get().deleteUser(it) }

        // 3. 检查：如果在等待期间 generation 变了，说明账号状态已变，直接放弃本次操作
        if (currentGeneration != accountState.holder.state.value.generation) {
            loading.value = false
            return
        }
        logger.logEvent("用户删除账号")
        TokenInfoManager.getInstance().clearTokenInfo()
        accountState.reset()
        AppSettings.getInstance().clear()
        AccountDeleteEvent().track()
        touristsLogin("注销后游客登录成功")
    } else {
        val message = result.message
        if (!message.isNullOrEmpty()) {
            errorMessage.tryEmit(message)
            delay(50)
        }
    }
    loading.value = false
    // deleteSuccess is set only after loading is cleared and a further 50 ms delay.
    if (result.isSuccess) {
        delay(50)
        deleteSuccess.value = true
    }
}
