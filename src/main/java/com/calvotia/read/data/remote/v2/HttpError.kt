/*
 * Failure for an HTTP error status, carrying Retrofit's code and message.
 */
package com.calvotia.read.data.remote.v2

data class HttpError(val code: Int, val message: String) : ApiResult<Nothing>
