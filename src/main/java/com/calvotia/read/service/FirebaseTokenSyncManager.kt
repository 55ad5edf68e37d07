package com.calvotia.read.service

import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.FirebaseTokenReportRepository
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
class FirebaseTokenSyncManager(
    private val repository: FirebaseTokenReportRepository,
    private val scope: CoroutineScope,
    private val pendingTokens: MutableSet<String>,
    private val lock: Any,
) {

    fun sync(firebaseToken: String) {
        scope.launch {
            try {
                runCatching {
                    repository.reportFirebaseToken()
                }
                    .onFailure { Logger2.warn("FCM", "Firebase token info-report crashed: $it") }
                    .getOrNull()?.let { result ->
                        if (result is ApiSuccess && DataManager.getInstance().getString("firBaseToken") == firebaseToken) {
                            DataManager.getInstance().putString("reported_firebase_token", firebaseToken)
                        } else if (result !is ApiSuccess) {
                            Logger2.warn("FCM", "Firebase token info-report failed: $result")
                        }
                    }
            } finally {
                // This runs on success, failure and cancellation, so the token can be queued
                // again; the set must only be used under lock.
                synchronized(lock) { pendingTokens.remove(firebaseToken) }
            }
        }
    }
}
