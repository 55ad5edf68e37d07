/*
 * Routes the adverts config request through the v2 executor, passing the v2 service call as a
 * lambda so the executor controls when it runs.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.ApiService
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiServiceV2

class AppRepository(
    val apiService: ApiService,
    val apiServiceV2: ApiServiceV2,
    val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    suspend fun fetchAdvertsConfig() = apiRequestExecutorV2.executeInternal({ fetchAdvertsConfigBlock(apiServiceV2) }, 0)

}
