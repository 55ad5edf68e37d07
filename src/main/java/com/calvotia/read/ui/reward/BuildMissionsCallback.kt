/*
 * Maps a missions response to a load-state callback class and stores the response data on the view
 * model, even when that data is null.
 */
package com.calvotia.read.ui.reward

import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.MissionsBean

internal suspend fun buildMissionsCallback(viewModel: MissionsViewModel, result: HttpResult<MissionsBean>): Class<out Callback> {
    val data = result.data
    // Returns SuccessCallback if the daily, one-time or weekly list has at least one entry;
    // returns ErrorCallback if the data is null or all three lists are null or empty.
    val callbackClass = when {
        !data?.getDaily().isNullOrEmpty() -> SuccessCallback::class.java
        !data?.getOne_time().isNullOrEmpty() -> SuccessCallback::class.java
        !data?.getWeekly().isNullOrEmpty() -> SuccessCallback::class.java
        else -> ErrorCallback::class.java
    }
    viewModel.updateMissions(data)
    return callbackClass
}
