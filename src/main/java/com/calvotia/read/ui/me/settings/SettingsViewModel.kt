package com.calvotia.read.ui.me.settings

import androidx.lifecycle.ViewModel
import com.calvotia.read.track.AttributionReportManager
import com.calvotia.read.track.ThinkingAnalyticsService
import org.greenrobot.eventbus.EventBus
import com.calvotia.common.http.HttpManager
import com.calvotia.read.App
import com.calvotia.read.data.remote.toRequestBody
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.event.CollectionEvent
import com.calvotia.read.model.event.LibraryEvent
import com.calvotia.read.model.event.ReadRecordEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * 设置页面 [ViewModel]
 *
 * 持有缓存大小、各类事件流与登录按钮状态，并提供游客登录。
 */
class SettingsViewModel(
    /**
     * 用户仓库，用于处理登录等用户相关操作
     */
    internal val userRepository: ApiServiceRepository
) : ViewModel() {
    /**
     * 当前缓存大小的状态流
     * 使用[MutableStateFlow]存储缓存大小的格式化字符串
     */
    val cacheSize = MutableStateFlow("0 MB")

    /**
     * 清除缓存操作的事件流
     */
    val clearCacheEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * 游客登录事件流
     */
    val loginEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * 登出操作的事件流
     */
    val logoutEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Toast 提示事件流
     */
    val toastEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * 登录按钮可用状态
     */
    val loginEnabled = MutableStateFlow(true)

    /** Progress shown while a settings action runs. */
    val loading = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Logout, and account deletion, ended in a new guest session. */
    val logoutSuccess = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val deleteAccountSuccess = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** A failed action's message for the user. */
    val toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Whether the app may post notifications. */
    val notificationState = MutableStateFlow(false)

    /**
     * 游客登录实现逻辑
     *
     * 执行流程：
     * 1. 携带服务端所需的附加参数请求游客登录接口
     * 2. 登录成功后：更新 Authorization、保存 Token、拉取用户信息、重新上报归因、拉取广告配置、清空 App 中的会话状态
     * 3. 发送事件通知各页面刷新
     *
     * @return 登录成功返回 true，失败返回 false
     */
    suspend fun touristsLogin(): Boolean {
        // Only the first result is taken, so the call finishes after one response. The tracker's
        // extra data is sent as the request body.
        val response = userRepository.apiService.loginAsGuest(ThinkingAnalyticsService.getServerNeedExtraData().toRequestBody()).toResultFlow().first()
        val user = response.data
        // Null data counts as failure. Nothing is updated, no events are posted, and false is
        // returned.
        return if (user != null) {
            user.let {
                // The header is set before user info is fetched. If the interceptor or its header map is
                // null, no header is added, but the token is still saved below.
                HttpManager.getInstance().httpCommonInterceptor?.headMap?.put("Authorization", "Bearer ${it.access_token}")
                TokenInfoManager.getInstance().tokenInfo = it
                UserInfoManager.getInstance().fetchUserInfo(UserLogoutListener())
                AttributionReportManager.getInstance().requestReattribution() // 归因信息重新上报
                AdvertsConfigManager.fetchRemoteConfig() // 刷新广告开关配置
                // 清空 App 中保存的会话状态
                App.instance.deviceId = null
                // The stored device id is cleared, and the foreground count restarts at zero for
                // the new guest.
                App.instance.foregroundCount = 0
            }
            // The library, collection and read-record pages are told to reload. The collection
            // event gets an empty id and false.
            EventBus.getDefault().post(LibraryEvent())
            EventBus.getDefault().post(CollectionEvent("", false))
            EventBus.getDefault().post(ReadRecordEvent())

            // True is returned only after every event has been posted.
            true
        } else {
            false
        }
    }
}
