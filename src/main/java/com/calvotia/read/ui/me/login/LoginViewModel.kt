package com.calvotia.read.ui.me.login

import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.ApiServiceRepository
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 功能描述：Login View Model
 */
class LoginViewModel(val userRepository: ApiServiceRepository) : ViewModel() {
    /**
     * 登录结果
     */
    val loginEvents = MutableSharedFlow<Boolean>(0, 1)

    /**
     * Signs in on the server with the social login's token.
     */
    fun authLogin(socialType: String?, accessToken: String?) = LoginViewModelAuthLogin(this, socialType.orEmpty(), accessToken.orEmpty())()
}
