package com.calvotia.read.ui.start

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.ApiServiceRepository
import com.calvotia.read.data.repository.AppRepository
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.model.entity.VersionUpdateBean
import kotlinx.coroutines.flow.MutableStateFlow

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
}
