package com.calvotia.read.ui.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.track.ThinkingAnalyticsService
import com.calvotia.read.data.remote.toRequestBody
import com.calvotia.read.data.remote.withCatcher
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.data.repository.AppRepository
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.model.entity.VersionUpdateBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class StartViewModel(
    val userRepository: ApiServiceRepository,
    val appRepository: AppRepository
) : ViewModel() {

    /**
     * A null value means nothing has arrived yet.
     */
    val loginState = MutableStateFlow<TokenInfoBean?>(null)
    /**
     * Set by LoginResultCollector when login data is null or loading fails.
     */
    val errorState = MutableStateFlow<Exception?>(null)

    val versionState = MutableStateFlow<VersionUpdateBean?>(null)
    val userInfoState = MutableStateFlow<UserInfoBean?>(null)
    /**
     * A plain var, not observable; it is assigned after login data loads.
     */
    var advertsConfig: AdvertsConfig? = null
    val updateState = MutableStateFlow<Boolean?>(null)
    val retryCount = MutableStateFlow(5)
    val splashAd = MutableStateFlow<AdvertsConfig.SplashDTO?>(null)

    /**
     * Logs in as a guest; LoginResultCollector takes the result on to the user data and the
     * version check.
     */
    fun init() {
        viewModelScope.launch {
            userRepository.apiService.loginAsGuest(ThinkingAnalyticsService.getServerNeedExtraData().toRequestBody())
                .withCatcher()
                .collect(LoginResultCollector(this@StartViewModel))
        }
    }

    /**
     * Without a version answer the adverts are set up at once.
     */
    fun checkVersion(versionUpdateBean: VersionUpdateBean?) {
        if (versionUpdateBean == null) {
            setupAdvertsConfigAfterVersionCheck()
        } else {
            versionState.value = versionUpdateBean
        }
    }

    /**
     * Shows the configured splash ad, or goes on to the home screen when there is none.
     */
    fun setupAdvertsConfigAfterVersionCheck() {
        val splash = advertsConfig?.splash
        if (splash == null) {
            updateState.value = true
        } else {
            splashAd.value = splash
        }
    }

    /**
     * Counts down from 5 once a second, then goes on to the home screen.
     */
    fun startCountdown() {
        viewModelScope.launch {
            for (second in 5 downTo 1) {
                retryCount.value = second
                delay(1000)
            }
            updateState.value = true
        }
    }
}

/**
 * Loads the version check, the settings and the user; a failed request gives null.
 */
internal suspend fun loadUserData(vm: StartViewModel): Triple<VersionUpdateBean?, AdvertsConfig?, UserInfoBean?> {
    val apiService = vm.userRepository.apiService
    val version = apiService.checkUpdates().withCatcher().firstOrNull()?.data
    val advertsConfig = apiService.getSettings().withCatcher().firstOrNull()?.data
    val userInfo = apiService.getUser().withCatcher().firstOrNull()?.data
    return Triple(version, advertsConfig, userInfo)
}

internal fun setupUserInfo(userInfoBean: UserInfoBean?) {
    if (userInfoBean != null) {
        UserInfoManager.getInstance().updateUserInfo(userInfoBean)
    }
}
