/*
 * Runs a suspend API call and maps its outcome to an ApiResult: the HttpResult's isSuccess flag
 * picks ApiSuccess or BizError, and thrown exceptions become HttpError, ApiNetworkError or
 * UnknownError. A 401 asks the coordinator for a token refresh and then runs the same block again.
 */
package com.calvotia.read.data.remote.v2

import com.calvotia.read.model.entity.HttpResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class ApiRequestExecutorV2(
    private val tokenRefreshCoordinatorV2: TokenRefreshCoordinatorV2
) {
    suspend fun <T> executeInternal(
        block: suspend () -> HttpResult<T>,
        retryCount: Int = 0
    ): ApiResult<T> {
        return try {
            val response = block.invoke()
            if (response.isSuccess) {
                ApiSuccess(response.data)
            } else {
                BizError(response.code, response.message)
            }
        } catch (e: HttpException) {
            // On 401 the token is refreshed and the request retried, at most three times
            if (
                e.code() != 401 ||
                retryCount >= 3 ||
                !tokenRefreshCoordinatorV2.refreshAccessTokenIfNeeded()
            ) {
                // Reached when the code isn't 401, when retryCount is already 3, or when the
                // refresh returns false; the checks short-circuit, so a refresh is only attempted
                // for a 401 with retries left.
                HttpError(e.code(), e.message())
            } else {
                executeInternal(block, retryCount = retryCount + 1)
            }
        } catch (e: IOException) {
            ApiNetworkError
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation isn't turned into UnknownError by the
            // Throwable catch below.
            throw e
        } catch (e: Throwable) {
            UnknownError(e.message ?: "Unknown error")
        }
    }

    suspend fun <T> execute(block: suspend () -> HttpResult<T>, retryCount: Int): ApiResult<T> =
        executeInternal(block, retryCount)

    suspend fun <T> execute(block: suspend () -> HttpResult<T>): ApiResult<T> = executeInternal(block)

    suspend operator fun <T> invoke(block: suspend () -> HttpResult<T>): ApiResult<T> = executeInternal(block)

    companion object
}
