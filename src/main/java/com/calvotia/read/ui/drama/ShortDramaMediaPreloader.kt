/*
 * Queues media preloads per playback source and submits them to the player SDK's MediaLoaderV2,
 * with pause, resume, cancel and retry. tasks maps a source key to its PreloadEntry, and
 * drainQueue submits the eligible entries. Callbacks report back through finish, which schedules
 * retries, and setPaused pauses or resumes running tasks before draining again. Each entry's
 * attempt counter acts as a generation, so results from superseded submissions are dropped.
 * Nothing is submitted while the preloader is paused, released or unavailable, and it starts
 * paused.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock
import com.aliyun.loader.MediaLoaderV2
import com.aliyun.loader.PreloadTask
import com.aliyun.player.nativeclass.PreloadConfig
import com.aliyun.player.source.UrlSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShortDramaMediaPreloader(
    internal val scope: CoroutineScope,
    internal val loader: Lazy<MediaLoaderV2> = lazy { MediaLoaderV2.getInstance() },
    private val clock: () -> Long = SystemClock::elapsedRealtime,
    // Preloading needs the player SDK's media loader licence, unless it was never reported.
    internal val availability: () -> Boolean = { ShortDramaPremiumStore.state.value.mediaLoader != false },
    private val log: (String) -> Unit = DebugLog::logDebug
) {
    // Insertion-ordered and keyed by dramaSourceKey; entries are compared by identity to detect
    // replacement.
    internal val tasks = LinkedHashMap<String, PreloadEntry>()
    // Starts true, so setPaused(false) is needed before anything is submitted.
    internal var paused = true
    internal var released = false

    enum class Status {
        WAITING,
        RUNNING,
        PAUSED,
        FAILED
    }

    // Submits waiting or failed entries whose retry time has been reached, at most 3 attempts each.
    fun drainQueue() {
        if (released || paused || !availability()) return
        // Works on a snapshot, so the map may change during submission.
        val pending = tasks.values.toList()
            .filter { it.status == Status.WAITING || it.status == Status.FAILED }
            .filter {
                val now = clock()
                // index is the attempt count and positionMs the retry time, both set by finish. A
                // third failure sets index to 3, which stops further retries.
                it.retryPolicy.index <= 2 && now >= it.retryPolicy.positionMs
            }
        pending.forEach { entry ->
            if (released || paused || !availability()) return@forEach
            val source = entry.source
            val url = source.url
            val preloadKey = entry.durationMs
            // Skips entries that were removed or replaced since the snapshot.
            if (tasks[dramaSourceKey(source)] !== entry) return@forEach
            // Bumping attempts first makes finish ignore callbacks from the previous submission.
            val generation = entry.attempts + 1
            entry.attempts = generation
            entry.taskId?.let { taskId ->
                loader.value.cancelTask(taskId)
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
            // A blank task id becomes null.
            val id = loader.value.addTask(preloadTask, PreloadCallback(callback, source))
                ?.takeIf { it.isNotBlank() }
            entry.taskId = id
            // If the entry was released or replaced during addTask, the new task is cancelled.
            // Otherwise a missing id counts as a failed attempt.
            if (!released && tasks[dramaSourceKey(source)] === entry) {
                if (id == null || id.isEmpty()) {
                    // finish runs as a coroutine on scope and records this attempt as failed with
                    // reason EMPTY_TASK_ID.
                    scope.launch {
                        finish(entry = entry, generation = generation, reason = "EMPTY_TASK_ID")
                    }
                }
            } else if (id != null) {
                loader.value.cancelTask(id)
            }
            log("媒体预加载提交：${describeSource(source)}, attempt=${generation}, durationMs=${preloadKey}")
        }
    }

    /**
     * Ends one submission: a success or cancel keeps the entry as done; a failure waits
     * one second per attempt before drainQueue may submit it again. Late results of an earlier
     * submission or of a replaced entry are ignored.
     */
    fun finish(entry: PreloadEntry, generation: Int, reason: String?) {
        if (released || tasks[dramaSourceKey(entry.source)] !== entry || entry.attempts != generation) return
        entry.taskId = null
        // A null reason or CANCELED leaves the status RUNNING with no task id, so drainQueue never
        // picks the entry up again.
        if (reason == null || reason == "CANCELED") return
        entry.status = Status.FAILED
        entry.retryPolicy.index = entry.attempts
        // Attempt 2 waits 2000 ms; attempt 3 sets index 3, and drainQueue then skips the entry.
        entry.retryPolicy.positionMs = clock() + 1_000L * entry.attempts
        log("媒体预加载失败：${describeSource(entry.source)}, attempt=$generation, reason=$reason")
    }

    fun cancelAll() {
        // Removes every entry and cancels any live task. The paused and released flags stay as
        // they are.
        tasks.values.toList().forEach { entry ->
            tasks.remove(dramaSourceKey(entry.source))
            entry.taskId?.let { taskId ->
                loader.value.cancelTask(taskId)
            }
        }
    }

    fun setPaused(paused: Boolean) {
        if (released) return
        // An unchanged state does nothing, not even a drain.
        if (this.paused == paused) return
        this.paused = paused
        tasks.values.toList().forEach { entry ->
            val id = entry.taskId ?: return@forEach
            if (paused && entry.status == Status.RUNNING) {
                entry.status = Status.PAUSED
                loader.value.pauseTask(id)
            } else if (!paused && entry.status == Status.PAUSED) {
                entry.status = Status.RUNNING
                loader.value.resumeTask(id)
            }
        }
        // Drains in both directions; while paused, drainQueue returns at once.
        drainQueue()
    }
}
