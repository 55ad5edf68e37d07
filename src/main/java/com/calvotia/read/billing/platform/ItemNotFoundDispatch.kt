/*
 * Fires the manager's completion callback, if set, without calling reset afterward.
 */
package com.calvotia.read.billing.platform

/* ── 业务事件分发（成功/取消/失败/开始/清理/重试） ──────────────────── */

class ItemNotFoundDispatch(private val manager: PlayBillingManager) {
    fun dispatch() {
        manager.onComplete?.invoke()
    }
}
