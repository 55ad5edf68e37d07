/*
 * Checks for an app update. It raises loadingDataState, fetches the version through the repository
 * on the IO dispatcher, and stores each non-null payload in data. It then clears the loading flag
 * as each response is collected.
 */
package com.calvotia.read.ui.me.about

import com.calvotia.read.data.remote.flowOnIO
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

/**
 * @description
 * 功能描述：检查版本更新
 */
internal suspend fun AboutViewModel.runCheckVersion(){
    loadingDataState.value = true
    val result = repository.aboutUsApi.getVersion()
        .flowOnIO()
    val desFlow = result.flatMapConcat {
        val bean = it.data
        // A response without data leaves the previous data value untouched.
        if (bean != null) {
            data.value = bean
        }
        return@flatMapConcat flowOf(it)
    }
    // 结果处理
    desFlow
        .collect {
        loadingDataState.value = false
    }
}
