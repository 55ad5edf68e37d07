/*
 * Handles the guest-login response: empty data becomes an error, and a token becomes the request
 * Authorization header and is stored with its refresh time. It then loads version, settings and
 * user off the main thread and saves the settings. It finishes on the main thread with the user
 * info and the version check. Any exception in that stage lands in errorState.
 */
package com.calvotia.read.ui.start

import com.calvotia.common.http.HttpManager
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.data.remote.withCatcher
import com.calvotia.read.data.remote.toRequestBody
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.FbReadReportManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.track.ThinkingAnalyticsService
import app.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

class LoginResultCollector(private val viewModel: StartViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = handleLoginResult(value as HttpResult<*>)

    private suspend fun handleLoginResult(result: HttpResult<*>) {
        val vm = viewModel
        // A result without data is an error carrying the server message, and nothing below runs.
        result.data ?: run {
            vm.errorState.value = Exception(result.message)
            return
        }
        val tokenInfoBean = result.data as TokenInfoBean? ?: return

        LogUtils.logDebug("用户登录成功")
        val httpClient = HttpManager.getInstance()
        // The header value joins token_type and access_token with one space. If the interceptor or
        // its map is null, no header is set.
        httpClient.httpCommonInterceptor?.headMap?.put(
            "Authorization",
            "${tokenInfoBean.token_type} ${tokenInfoBean.access_token}"
        )

        TokenInfoManager.getInstance().setTokenInfo(
            tokenInfoBean.apply { tokenRefreshTime = System.currentTimeMillis() }
        )

        // This extras update is launched in viewModelScope and is not awaited, so the loading
        // below runs alongside it.
        vm.userRepository.apiService.updateUserExtras(
            ThinkingAnalyticsService.getServerNeedExtraData().toRequestBody()
        ).withCatcher().launchIn(vm.viewModelScope)

        try {
            val (versionUpdateBean, advertsConfig, userInfoBean) = withContext(Dispatchers.IO) {
                loadUserData(vm)
            }
            vm.advertsConfig = advertsConfig
            advertsConfig?.product_sku?.let { BillingManager.trySyncProductLocalizedPrice(arrayListOf(it)) }
            AdvertsConfigManager.getInstance().saveConfig(advertsConfig)
            FbReadReportManager.getInstance().loadReadReportCache()
            // User info is stored before the version check, which may go straight on to the splash
            // ad or the home screen.
            withContext(Dispatchers.Main) { setupUserInfo(userInfoBean) }
            withContext(Dispatchers.Main) { vm.checkVersion(versionUpdateBean) }
        } catch (e: Exception) {
            vm.errorState.value = e
        }
    }
}
