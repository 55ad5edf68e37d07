/*
 * Maps each page load state to the LoadSir callback class for its placeholder page: loading, plain
 * success content, or an error page that offers a retry.
 */
package com.calvotia.common.view

import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback

/**
 * 页面加载状态到 LoadSir 占位页的映射。
 */
object LoadStateCallbackMapper {
    fun mapStateToCallback(state: PageLoadState): Class<out Callback> {
        // The when has no else branch, so a new PageLoadState subtype will not compile here until
        // it is mapped.
        return when (state) {
            LoadingState -> LoadingCallback::class.java
            SuccessState -> SuccessCallback::class.java
            ErrorState -> ErrorTryAgainCallback::class.java
        }
    }
}
