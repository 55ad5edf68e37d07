package com.calvotia.read.ui.drama

import android.os.SystemClock
import androidx.lifecycle.LifecycleCoroutineScope
import com.aliyun.loader.PreloadTask
import com.aliyun.player.nativeclass.PreloadConfig
import com.aliyun.player.source.UrlSource
import com.calvotia.read.billing.platform.ProviderFactory
import kotlinx.coroutines.launch

/**
 * Entries are keyed by sourceKey in insertion order. Nothing is submitted until setPaused(false)
 * is called.
 */
class ShortDramaMediaPreloader(
    private val scope: LifecycleCoroutineScope,
    private val backend: LazyBillingHolder = LazyBillingHolder(),
    private val clock: () -> Long = SystemClock::elapsedRealtime,
    private val availability: () -> Boolean = ProviderFactory(13),
    private val log: (String) -> Unit = AnalyticsLogger::logDebug
) {
    private val tasks = LinkedHashMap<String, PreloadEntry>()
    private var paused = true
    private var released = false

    enum class Status {
        WAITING,
        RUNNING,
        PAUSED,
        FAILED
    }

    // Submits waiting or failed entries whose retry time has been reached, at most 3 attempts each.
    fun drainQueue() {
        if (released || paused || !availability()) return
        // Works on a snapshot, because entries can be removed or replaced while the queue is
        // processed.
        val pending = tasks.values.toList()
            .filter { it.status == Status.WAITING || it.status == Status.FAILED }
            .filter {
                val now = clock()
                // positionMs is the earliest clock time at which the entry may be submitted again.
                it.retryPolicy.index <= 2 && now >= it.retryPolicy.positionMs
            }
        pending.forEach { entry ->
            if (released || paused || !availability()) return@forEach
            val source = entry.source
            val url = source.url
            val preloadKey = entry.durationMs
            // Identity check: skips an entry that was removed or replaced after the snapshot was
            // taken.
            if (tasks[sourceKey(source)] !== entry) return@forEach
            val generation = entry.attempts + 1
            entry.attempts = generation
            // Any earlier task for this entry is cancelled before it is submitted again.
            entry.taskId?.let { taskId ->
                backend.loader.value.cancelTask(taskId)
            }
            entry.taskId = null
            entry.status = Status.RUNNING
            val callback = MediaPreloadFinishCallback(this, entry, generation)
            MediaCacheManager.registerUrl(url)
            val preloadConfig = PreloadConfig().apply {
                mPreloadDuration = preloadKey
                mNetworkTimeout = 6000
                mNetworkRetryCount = 2
            }
            val preloadTask = PreloadTask(UrlSource().apply { setUri(url) }, preloadConfig)
            // A blank task id is treated the same as no id.
            val id = backend.loader.value.addTask(preloadTask, PreloadCallback(callback, source))
                ?.takeIf { it.isNotBlank() }
            entry.taskId = id
            // A current entry that got no id is finished as failed on the scope. If the entry was
            // released or replaced during addTask, the new task is cancelled instead.
            if (!released && tasks[sourceKey(source)] === entry) {
                if (id == null || id.isEmpty()) {
                    scope.launch {
                        finish(entry = entry, generation = generation, reason = "EMPTY_TASK_ID")
                    }
                }
            } else if (id != null) {
                backend.loader.value.cancelTask(id)
            }
            log("媒体预加载提交：${describeSource(source)}, attempt=${generation}, durationMs=${preloadKey}")
        }
    }

    /**
     * Removes every entry and cancels its backend task. The paused flag is not changed.
     */
    fun cancelAll() {
        tasks.values.toList().forEach { entry ->
            tasks.remove(sourceKey(entry.source))
            entry.taskId?.let { taskId ->
                backend.loader.value.cancelTask(taskId)
            }
        }
    }

    fun setPaused(paused: Boolean) {
        if (released) return
        // Repeating the same value is a no-op, so the queue is not drained twice.
        if (this.paused == paused) return
        this.paused = paused
        tasks.values.toList().forEach { entry ->
            val id = entry.taskId ?: return@forEach
            if (paused && entry.status == Status.RUNNING) {
                entry.status = Status.PAUSED
                backend.loader.value.pauseTask(id)
            } else if (!paused && entry.status == Status.PAUSED) {
                entry.status = Status.RUNNING
                backend.loader.value.resumeTask(id)
            }
        }
        // Submits waiting work after resuming. When pausing, drainQueue returns at once.
        drainQueue()
    }
}
