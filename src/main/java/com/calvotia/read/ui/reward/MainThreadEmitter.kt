package com.calvotia.read.ui.reward

import com.calvotia.read.utils.IntRunnable
import kotlinx.coroutines.flow.FlowCollector
import mainthread.MainThreadHolder

/**
 * Runs each emitted value as an IntRunnable on the main thread.
 */
object MainThreadEmitter : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val runnable = IntRunnable(value)
        // Run directly on the main thread, otherwise hand off to the main handler
        if (android.os.Process.myTid() == MainThreadHolder.mainThreadId) {
            runnable.run()
        } else {
            // When posted, emit returns before the runnable has run.
            MainThreadHolder.mainHandler.post(runnable)
        }
    }
}
