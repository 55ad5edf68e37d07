/*
 * Server-reported failure, built by the executor from an unsuccessful HttpResult.
 */
package com.calvotia.read.data.remote.v2

data class BizError(val code: Int, val message: String?) : ApiResult<Nothing>
