package com.calvotia.read.data.remote.v2

/**
 * Outcome of one v2 request: [ApiSuccess] with the envelope's data, or one of the failures
 * ([BizError] from a non-success envelope, [HttpError] for a non-2xx status, [ApiNetworkError]
 * when no answer came, [UnknownError] for anything else).
 */
sealed interface ApiResult<out T>

data class ApiSuccess<out T>(val data: T) : ApiResult<T>

/**
 * The request got no answer (an IOException).
 */
data object ApiNetworkError : ApiResult<Nothing>

typealias ApiBizError = BizError
typealias ApiHttpError = HttpError
typealias ApiException = HttpError
typealias ApiCancelled = ApiNetworkError
typealias ApiUnknownError = UnknownError
