/*
 * Awaits the shared user-info job, falling back to ensureUserInfoJob when the userInfoJob property
 * is null.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.model.entity.UserInfoBean

private suspend fun ShortDramaFeedViewModel.awaitEntryUserInfo(): ApiResult<UserInfoBean> {
    val userInfoJob = userInfoJob ?: ensureUserInfoJob()
    return userInfoJob.await()
}
