/*
 * Adapts the activity's reload hook to a plain function, so invoking it calls onReLoading.
 */
package com.calvotia.common.view

internal class LoadSirReloadAction(
    private val receiver: BaseActivityV2<*>
) : () -> Unit {
    override fun invoke() = reload()

    fun reload() {
        receiver.onReLoading()
    }
}
