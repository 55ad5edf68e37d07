package com.calvotia.read.service

import com.calvotia.read.data.repository.FirebaseTokenReportRepository
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FirebaseTokenSyncManager(
    private val repository: FirebaseTokenReportRepository
) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val pendingTokens = mutableSetOf<String>()
    private val lock = Any()

    fun sync(token: String?) {
        // Null and blank tokens return before anything is stored or reported.
        val normalizedToken = token?.takeIf { it.isNotBlank() } ?: return

        // The check and add share one lock, so concurrent calls with the same token launch one
        // report.
        synchronized(lock) {
            val lastReportedToken = DataManager.getInstance().get("reported_firebase_token")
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
                repository.reportFirebaseToken(normalizedToken)
                // The reported marker is saved only after success. A failed report just leaves
                // pending, so a later sync retries it.
                DataManager.getInstance().put("reported_firebase_token", normalizedToken)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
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
