/*
 * Deletes a consumed async attribution message from the given collection. It makes up to three
 * attempts and stops at the first ApiSuccess, then logs whether the last attempt worked.
 */
package com.calvotia.read.track

import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.AsyncAttributionRepository
import com.calvotia.read.di.AppEntryPoint
import kotlinx.coroutines.delay
import logging.Logger2

private const val TAG = "AsyncAttribution"

internal suspend fun deleteConsumedMessage(collection: String) {
    var result: ApiResult<*>? = null
    // 最多尝试 3 次，失败后按 1s、2s 递增等待
    for (index in 0 until 3) {
        // The entry point and repository are fetched and built again on every attempt rather than
        // once before the loop.
        val entryPoint = AppEntryPoint.AppEntryPointHolder.fromApplication()
        val repository = AsyncAttributionRepository(entryPoint.getRemoteV2Api(), entryPoint.getRemoteV2())
        result = repository.deleteMessage(collection)
        if (result is ApiSuccess) {
            break
        }
        // There is no wait after the third failure, so the retries add at most 3 seconds of delay
        // in total.
        if (index < 2) {
            delay((index + 1) * 1000L)
        }
    }

    if (result is ApiSuccess) {
        Logger2.info(TAG, "删除异步补偿归因消息成功")
    } else {
        Logger2.e(TAG, "删除异步补偿归因消息失败: $result")
    }
}
