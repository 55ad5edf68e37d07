/*
 * Sends a token report through FirebaseTokenSyncManager's repository. It marks firebaseToken as
 * reported only when the report succeeds and the stored current token still equals it. Whatever
 * the outcome, the task then removes its token from the manager's pendingTokens under the
 * manager's lock.
 */
package com.calvotia.read.service

import app.util.LogUtils
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.db.DataManager

class FirebaseTokenSyncTask(
    private val firebaseToken: String
) {
    /**
     * 将当前 Firebase token 上报给服务端；仅在上报成功且 token 未变化时才写入"已上报"标记。
     * 请求异常只记日志；finally 保证 pendingTokens 无论结果如何都会清理。
     */
    suspend fun run() {
        try {
            val result = runCatching {
                FirebaseTokenSyncManager.repository.reportFirebaseToken()
            }
            result.exceptionOrNull()?.let {
                LogUtils.logWarnTagged("FCM", "Firebase token info-report crashed: $it")
            }
            // On an exception the result is null, so only the finally cleanup runs.
            val networkResult = result.getOrNull() ?: return
            if (networkResult is ApiSuccess) {
                val now = DataManager.getInstance().getString("firBaseToken")
                // The stored token may change during the request; this check keeps a stale token
                // from being marked reported.
                if (now == firebaseToken) {
                    DataManager.getInstance().putString(
                        "reported_firebase_token",
                        firebaseToken
                    )
                }
            } else {
                LogUtils.logWarnTagged("FCM", "Firebase token info-report failed: $networkResult")
            }
        } finally {
            synchronized(FirebaseTokenSyncManager.lock) {
                FirebaseTokenSyncManager.pendingTokens.remove(firebaseToken)
            }
        }
    }
}
