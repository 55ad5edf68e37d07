package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService

/** Repository for reporting Firebase tokens. */
class FirebaseTokenReportRepository(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2,
) {
    /**
     * No token is passed in: the info report sends the x-firebase-token header that every request
     * carries.
     */
    suspend fun reportFirebaseToken() =
        apiRequestExecutorV2.execute({ apiServiceV2.reportUserInfo() }, 0)
}
