/*
 * Triggers the API service's user info report call, whose result type cannot carry a body value
 * other than null.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.entity.HttpResult

class FirebaseTokenReportRequest(
    private val apiService: ApiServiceV2
) {
    suspend fun fetch(): HttpResult<Void?> =
        apiService.postUserInfoReport()
}
