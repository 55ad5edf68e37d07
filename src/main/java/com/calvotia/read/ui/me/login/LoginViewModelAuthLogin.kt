/*
 * Signs in with a social-provider token and then resets app state for the new account. invoke adds
 * the social type and token to the preset analytics properties and sends them as the request body.
 * When the response has an access token, it sets the bearer header, stores the token, posts reset
 * events, fetches the profile and starts follow-up reporting and config work. loginEvents receives
 * false when the response has no data or no token, and true otherwise, even when the profile fetch
 * returns no data.
 */
package com.calvotia.read.ui.me.login

import app.analytics.AttributionHelper
import com.calvotia.read.track.AttributionReportManager
import com.calvotia.read.track.ThinkingAnalyticsService
import androidx.lifecycle.viewModelScope
import com.appsflyer.AppsFlyerLib
import com.calvotia.common.http.HttpManager
import com.calvotia.read.App
import com.calvotia.read.data.remote.toRequestBody
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.event.CollectionEvent
import com.calvotia.read.model.event.LibraryEvent
import com.calvotia.read.model.event.MainEvent
import com.calvotia.read.model.event.ReadRecordEvent
import com.calvotia.read.model.me.VipExpiredManager
import com.calvotia.read.utils.IntercomManager
import com.calvotia.common.BaseApp
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import app.track.event.AccountLoginEvent
import java.util.HashMap

/**
 * 功能描述：auth login
 */
class LoginViewModelAuthLogin(
    private val viewModel: LoginViewModel,
    private val socialType: String,
    private val accessToken: String,
) {
    operator fun invoke() {
        // HashMap(...) copies the preset map, and the two login fields are added only to that
        // copy.
        val data = HashMap(ThinkingAnalyticsService.buildPresetProperties()).apply {
            put("social_type", socialType)
            put("access_token", accessToken)
        }
        // launchIn runs the chain in viewModelScope without blocking the caller. Each result is
        // passed on unchanged through flowOf.
        viewModel.userRepository.apiService.loginWithSocial(socialType, data.toRequestBody()).toResultFlow()
            .flatMapLatest { result ->
                val data = result.data
                if (data == null) {
                    viewModel.loginEvents.tryEmit(false)
                } else if (!data.access_token.isNullOrEmpty()) {
                    // The header is set before the getUser request below is made. If the
                    // interceptor or its map is null, no header is added.
                    HttpManager.getInstance().httpCommonInterceptor?.headMap
                        ?.put("Authorization", "Bearer ${data.access_token}")
                    AppsFlyerLib.getInstance().logEvent(BaseApp.getContext(), "af_login", null)
                    TokenInfoManager.getInstance().setTokenInfo(data)
                    UserInfoManager.getInstance().fetchUserInfo(null)
                    // The stored current book name is cleared. The MainEvent below carries empty
                    // book and chapter fields with zero indexes for EventBus subscribers.
                    DataManager.getInstance().putString("curr_book_name", "")
                    val manager = AttributionReportManager.getInstance()
                    manager.requestReattribution()
                    val app = App.instance
                    app.deviceId = null
                    app.foregroundCount = 0
                    EventBus.getDefault().post(
                        MainEvent().apply {
                            alias_id = "0"
                            chapterIndex = 0
                            bookName = ""
                            cover = ""
                            chapterName = ""
                            bookId = ""
                            chapterId = ""
                            idx = 0
                            updatedChapter = 0
                        }
                    )
                    EventBus.getDefault().post(LibraryEvent())
                    EventBus.getDefault().post(CollectionEvent("", false))
                    EventBus.getDefault().post(ReadRecordEvent())
                    // first() suspends until the profile request yields its first result. Only
                    // when that result has data are the profile stored and the analytics, config,
                    // VIP and Intercom steps run.
                    val infoBean = viewModel.userRepository.apiService.getUser().toResultFlow().first()
                    infoBean.data?.let {
                        UserInfoManager.getInstance().updateUserInfo(it)
                        AccountLoginEvent().send()
                        AttributionHelper.flushReports()
                        val configManager = AttributionReportManager.getInstance()
                        // reportIfNeed runs on a new plain thread, so it does not hold up this
                        // collector.
                        Thread {
                            configManager.reportIfNeed(configManager.listener)
                        }.start()
                        AdvertsConfigManager.getInstance()
                        AdvertsConfigManager.fetchRemoteConfig()
                        VipExpiredManager.getInstance().checkVipExpiration()
                        IntercomManager.getInstance().loginIntercomUser()
                    }
                    viewModel.loginEvents.tryEmit(true)
                } else {
                    viewModel.loginEvents.tryEmit(false)
                }
                flowOf(result)
            }
            .launchIn(viewModel.viewModelScope)
    }
}
