/*
 * Refreshes the access token through ApiService and saves it with TokenInfoManager, returning true
 * only when both succeed. Callers go through refreshAccessTokenIfNeeded, which holds refreshMutex.
 * Waiting callers each run their own refresh once the lock frees, and any thrown error becomes
 * false.
 */
package com.calvotia.read.data.remote.v2

import com.calvotia.read.model.db.TokenInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TokenRefreshCoordinatorV2(private val apiServiceV2: ApiService) {

    private val refreshMutex = Mutex()

    private suspend fun refreshAccessToken(): Boolean {
        return try {
            val result = apiServiceV2.refreshToken()
            val tokenInfo = result.getData()
            if (result.isSuccess() && tokenInfo != null) {
                val accessToken = tokenInfo.getAccess_token()
                // Passes only for a non-null, non-empty token; a null token makes the left side
                // null, which is not equal to false.
                if (accessToken?.isEmpty() == false) {
                    tokenInfo.tokenRefreshTime = System.currentTimeMillis()
                    // The refresh time is stamped just before saving, and a failed save gives
                    // false rather than throwing.
                    runCatching {
                        TokenInfoManager.getInstance().setTokenInfo(tokenInfo)
                    }.isSuccess
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }

    // Only one refresh runs at a time; it is done on the IO dispatcher.
    suspend fun refreshAccessTokenIfNeeded(): Boolean {
        return refreshMutex.withLock {
            withContext(Dispatchers.IO) { refreshAccessToken() }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
