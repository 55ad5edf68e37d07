/*
 * Runs a request only after an optional earlier job has completed, so requests run one at a time;
 * a null job means no wait.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.data.remote.v2.ApiResult
import kotlinx.coroutines.Job

/** 先等待上一次请求结束，再发起新的请求。 */
internal suspend fun <T> awaitPreviousThenRequest(
    previousRequest: Job?,
    request: suspend () -> ApiResult<T>,
): ApiResult<T> {
    previousRequest?.join()
    return request()
}
