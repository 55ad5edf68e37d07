/*
 * ApiResult case that carries only a message string and no data value.
 */
package com.calvotia.read.data.remote.v2

data class UnknownError(val message: String) : ApiResult<Nothing>
