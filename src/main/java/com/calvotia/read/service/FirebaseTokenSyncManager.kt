/*
 * Reports a Firebase token to the backend in the background, skipping values already reported or
 * currently being reported. sync checks the stored reported marker and the in-flight set under one
 * lock, then launches the report on an IO scope. The marker is saved only after a success, and the
 * in-flight entry is removed whatever the outcome, so a later sync can retry.
 */
package com.calvotia.read.service

import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.FirebaseTokenReportRepository
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2

class FirebaseTokenSyncManager(
    private val repository: FirebaseTokenReportRepository
) {

    /**
     * SupervisorJob keeps one failed report from cancelling the scope for later syncs.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val pendingTokens = mutableSetOf<String>()
    private val lock = Any()

    fun sync(token: String?) {
        // Null or blank tokens are ignored.
        val normalizedToken = token?.takeIf { it.isNotBlank() } ?: return

        // Checking and inserting under one lock means two concurrent calls with the same token
        // launch only one report.
        synchronized(lock) {
            val lastReportedToken = DataManager.getInstance().getString("reported_firebase_token")
            if (lastReportedToken == normalizedToken) {
                return
            }
            if (pendingTokens.contains(normalizedToken)) {
                return
            }
            pendingTokens.add(normalizedToken)
        }

        scope.launch {
            try {
                runCatching {
                    // The token is not passed in; the success check below compares against the
                    // stored "firBaseToken" value instead.
                    repository.reportFirebaseToken()
                }
                    .onFailure { Logger2.warn("FCM", "Firebase token info-report crashed: $it") }
                    .getOrNull()?.let { result ->
                        // The reported marker is saved only after success, and only while the
                        // token is still the current one. A failed report just leaves pending, so
                        // a later sync retries it.
                        if (result is ApiSuccess && DataManager.getInstance().getString("firBaseToken") == normalizedToken) {
                            DataManager.getInstance().putString("reported_firebase_token", normalizedToken)
                        } else if (result !is ApiSuccess) {
                            Logger2.warn("FCM", "Firebase token info-report failed: $result")
                        }
                    }
            } finally {
                // Running in finally clears the pending entry even when the coroutine is
                // cancelled, so the token cannot stay blocked.
                synchronized(lock) {
                    pendingTokens.remove(normalizedToken)
                }
            }
        }
    }

    companion object {
        const val initialFlag = 0
    }

}
