package com.calvotia.read.data.local.drama

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/**
 * The mutex is held per attempt only, so other writers can run during the delays.
 */
internal suspend fun ShortDramaWatchRecorder.deleteUserWithRetry(userId: String) {
    // Only I/O failures are retried, backing off 1s, 2s and 4s between attempts.
    repeat(4) { index ->
        val deleted = ioMutex.withLock { store.deleteUserRecords(userId) }
        if (deleted is Saved) return
        val failed = deleted as Failed
        // Non-IO failures stop at once without logging.
        if (failed.reason != ShortDramaStoreFailure.IO) return
        if (index < 3) {
            delay(1_000L * (1 shl index))
        }
    }
    // This is reached only after all four attempts failed with IO.
    log("短剧账号记录删除失败：已禁止本进程旧会话回写，等待后续清理")
}
