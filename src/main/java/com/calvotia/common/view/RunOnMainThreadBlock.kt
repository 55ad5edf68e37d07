/*
 * Runs an action only while the activity is neither finishing nor destroyed, skipping it silently
 * otherwise.
 */
package com.calvotia.common.view

internal class RunOnMainThreadBlock(
    private val activity: BaseActivityV2<*>,
    private val action: () -> Unit
) {
    fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        action()
    }

    suspend fun invokeSuspendForInline() {
        run()
    }
}
