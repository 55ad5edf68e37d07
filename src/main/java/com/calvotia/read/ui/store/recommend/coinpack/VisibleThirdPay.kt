package com.calvotia.read.ui.store.recommend.coinpack

import com.calvotia.read.model.PayMethod

/**
 * 金币弹窗中可见的第三方支付项。
 */
data class VisibleThirdPay(
    val payMethod: PayMethod
)
