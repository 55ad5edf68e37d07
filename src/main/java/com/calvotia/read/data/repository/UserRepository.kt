/*
 * Wraps ApiService calls for login, user info, novel recommendations, upload URLs and chapter
 * unlocking. Each call returns the service's Flow of HttpResult with flowOn(Dispatchers.IO), so
 * upstream work runs on the IO dispatcher rather than on the collector's thread. The repository
 * keeps no state of its own, and NetworkModule provides the injected ApiService as a singleton.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.ApiService
import com.calvotia.read.data.remote.toRequestBody
import com.calvotia.read.model.GuideAdUnlock
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.NovelBean
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.model.entity.UploadLogBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.track.TDTracker
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class UserRepository @Inject constructor(private val apiService: ApiService) {

    /**
     * The body is the tracker's server extra data, converted with toRequestBody; extra() sends
     * that same payload to a different endpoint.
     */
    fun touristsLogin(): Flow<HttpResult<TokenInfoBean>> = apiService.touristsLogin(TDTracker.getServerNeedExtraData().toRequestBody())
        .flowOn(Dispatchers.IO)

    fun userLogin(): Flow<HttpResult<TokenInfoBean>> = apiService.userLogin()
        .flowOn(Dispatchers.IO)

    fun extra(): Flow<HttpResult<String>> =
        apiService.extras(TDTracker.getServerNeedExtraData().toRequestBody()).flowOn(Dispatchers.IO)

    fun getUserInfo(): Flow<HttpResult<UserInfoBean>> = apiService.getUserInfo().flowOn(Dispatchers.IO)

    fun getNovelRecommend(): Flow<HttpResult<List<NovelBean>>> = apiService.getNovelRecommend()
        .flowOn(Dispatchers.IO)

    fun getUploadUrls(): Flow<HttpResult<UploadLogBean>> = apiService.getUploadUrls()
        .flowOn(Dispatchers.IO)

    /**
     * The caller's map becomes the request body unchanged, so its keys and values must already
     * match what the endpoint expects.
     */
    fun autoUnlock(map: Map<String, Any>): Flow<HttpResult<String>> = apiService.autoUnLock(map.toRequestBody())
        .flowOn(Dispatchers.IO)

    fun guideAdUnlock(id: String): Flow<HttpResult<GuideAdUnlock>> = apiService.guideAdUnlock(id)
        .flowOn(Dispatchers.IO)
}
