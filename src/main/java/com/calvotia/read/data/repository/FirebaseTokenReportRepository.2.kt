package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiServiceV2

/** Repository for reporting Firebase tokens. */
class FirebaseTokenReportRepository(
    private val apiServiceV2: ApiServiceV2,
    private val apiRequestExecutorV2: ApiRequestExecutorV2,
) {
    /** Reports the current Firebase token. */
    suspend fun reportFirebaseToken() =
        apiRequestExecutorV2.execute({ apiServiceV2.reportFirebaseToken() }, 0)
}
