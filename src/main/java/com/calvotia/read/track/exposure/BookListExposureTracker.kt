/*
 * Reports a book item once it stays at least 90% visible for 500 ms while the page is visible, the
 * lifecycle is resumed and the window has focus. Scroll, child attach, view-tree layout, scroll
 * and focus, lifecycle and page-visibility triggers all go through scheduleEvaluation, which posts
 * at most one evaluation per animation frame. evaluateExposure samples children through their
 * tagged Binding and keeps first-seen times in exposureState. It then posts a delayed re-check for
 * the nearest pending dwell deadline. Losing any context clears those times, so dwell restarts
 * from zero, and release (also run on destroy) detaches every listener.
 */
package com.calvotia.read.track.exposure

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.track.BookExposureEvent
import com.calvotia.read.R

class BookExposureTracker(
    @JvmField internal val recyclerView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner,
    pageVisible: Boolean,
) : DefaultLifecycleObserver {
    /**
     * Built from the identity hash and used only to tag log messages; two trackers can share a
     * hash.
     */
    private val trackerId = "tracker-${System.identityHashCode(this)}"
    /**
     * 曝光确认回调。
     */
    private val onExposureConfirmed: (BookExposureTarget) -> Unit =
        { target -> BookExposureEvent(target).track() }

    /**
     * elapsedRealtime is monotonic, so dwell intervals are not disturbed by wall-clock changes.
     */
    private val elapsedRealtime: () -> Long = SystemClock::elapsedRealtime

    /**
     * Seeded from the lifecycle's current state, so a tracker created while already resumed can
     * schedule from init.
     */
    private var lifecycleResumed = lifecycleOwner.lifecycle.currentState
        .isAtLeast(Lifecycle.State.RESUMED)
    private var pageVisible = pageVisible
    /**
     * True from postOnAnimation until evaluateRunnable runs; every place that removes that
     * runnable resets it, otherwise scheduleEvaluation would stay blocked.
     */
    @JvmField internal var frameScheduled = false
    /**
     * Once set, scheduleEvaluation returns early and evaluateExposure posts no further delayed
     * re-check.
     */
    private var released = false
    /**
     * Kept so listeners are removed from the same ViewTreeObserver they were added to, even after
     * the view's observer changes.
     */
    private var observer: ViewTreeObserver? = null
    /**
     * Compared by identity against recyclerView.adapter to detect a swapped adapter.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Maps each pending BookExposureKey to the elapsedRealtime at which it first qualified.
     */
    @JvmField val exposureState = ExposureRecords()
    private val visibleRect = Rect()

    /**
     * 自动曝光模型的主循环：
     * - 同一帧内只允许一次 postOnAnimation
     * - 上下文未就绪时直接清空候选，不累计半秒
     * - 只有满足滞留 0.5s 才进入 sessionExposed 并上报一次
     */
    @JvmField internal val evaluateRunnable = Runnable {
        // Cleared before evaluating so a reschedule from inside evaluateExposure can post a new
        // frame.
        frameScheduled = false
        evaluateExposure()
    }

    /**
     * Posted with the remaining dwell time; it re-enters through scheduleEvaluation, so gating and
     * per-frame coalescing still apply.
     */
    @JvmField internal val deferredEvaluate = Runnable {
        scheduleEvaluation()
    }

    /**
     * Every kind of data change restarts evaluation; stale keys are then dropped by retainAll when
     * they stop appearing in samples.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            resetEvaluation()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            resetEvaluation()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            resetEvaluation()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            resetEvaluation()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            resetEvaluation()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            resetEvaluation()
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scheduleEvaluation()
        }
    }

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            scheduleEvaluation()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            scheduleEvaluation()
        }
    }

    /**
     * A reattached view may have a different ViewTreeObserver, so observers are moved and a pass
     * is scheduled.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            registerObservers()
            scheduleEvaluation()
        }

        override fun onViewDetachedFromWindow(v: View) {
            unregisterObservers()
        }
    }

    /**
     * 监听当前 recyclerView 所在窗口的滚动/布局变化。
     * 这样即使 RecyclerView 本身静止，只要整屏内容整体移动，也能重新检测可见性。
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        scheduleEvaluation()
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        scheduleEvaluation()
    }

    private val windowFocusListener = ViewTreeObserver.OnWindowFocusChangeListener {
        scheduleEvaluation()
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
        recyclerView.addOnAttachStateChangeListener(attachStateListener)
        val currentAdapter = recyclerView.adapter
        // adapter is still null here, so any adapter already set is registered and records start
        // empty.
        if (adapter !== currentAdapter) {
            adapter?.unregisterAdapterDataObserver(adapterObserver)
            adapter = currentAdapter
            currentAdapter?.registerAdapterDataObserver(adapterObserver)
            exposureState.exposureRecords.clear()
        }
        registerObservers()
        scheduleEvaluation()
    }

    /**
     * 取消已安排的检测，并在下一次消息循环中重新检测。
     */
    fun resetEvaluation() {
        // Both pending runnables are cancelled and frameScheduled reset so a later trigger can
        // schedule again.
        recyclerView.removeCallbacks(evaluateRunnable)
        frameScheduled = false
        recyclerView.removeCallbacks(deferredEvaluate)
        // A plain post runs on the next message without waiting for an animation frame;
        // evaluateExposure applies its own visibility gating.
        recyclerView.post {
            evaluateExposure()
        }
    }

    /**
     * 页面可见状态变化时刷新曝光判定。
     * 只有页面可见且生命周期 resumed 时才继续检测。
     */
    internal fun setPageVisible(value: Boolean) {
        pageVisible = value
        ExposureLogger.log(
            "$trackerId-page-visible",
            "书籍列表曝光状态：tracker=$trackerId, pageVisible=$value, lifecycleResumed=$lifecycleResumed"
        )
        if (value) {
            scheduleEvaluation()
        } else {
            recyclerView.removeCallbacks(evaluateRunnable)
            frameScheduled = false
            recyclerView.removeCallbacks(deferredEvaluate)
            // Hiding the page discards partial dwell, so items must stay visible another full 500
            // ms after it is shown again.
            exposureState.exposureRecords.clear()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        lifecycleResumed = true
        scheduleEvaluation()
    }

    override fun onPause(owner: LifecycleOwner) {
        lifecycleResumed = false
        recyclerView.removeCallbacks(evaluateRunnable)
        frameScheduled = false
        recyclerView.removeCallbacks(deferredEvaluate)
        // Pausing drops partial dwell times, matching the behaviour when the page is hidden.
        exposureState.exposureRecords.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * 重新注册窗口级 observer。
     */
    internal fun registerObservers() {
        val vto = recyclerView.viewTreeObserver
        // A dead observer cannot take listeners, and the same instance means registration is
        // already in place.
        if (!vto.isAlive || vto === observer) {
            return
        }
        // Listeners are removed from the previous observer before being added to the new one.
        unregisterObservers()
        observer = vto
        vto.addOnScrollChangedListener(scrollChangedListener)
        vto.addOnGlobalLayoutListener(globalLayoutListener)
        vto.addOnWindowFocusChangeListener(windowFocusListener)
    }

    /**
     * 注销窗口级 observer，避免场景关闭或页面销毁后残留监听。
     */
    internal fun unregisterObservers() {
        observer?.let { vto ->
            if (vto.isAlive) {
                vto.removeOnScrollChangedListener(scrollChangedListener)
                vto.removeOnGlobalLayoutListener(globalLayoutListener)
                vto.removeOnWindowFocusChangeListener(windowFocusListener)
            }
        }
        observer = null
    }

    /**
     * 同一帧内所有触发都只安排一次 postOnAnimation。
     */
    internal fun scheduleEvaluation() {
        if (released || frameScheduled || !pageVisible || !lifecycleResumed) {
            return
        }
        val currentAdapter = recyclerView.adapter
        // No listener reports setAdapter, so a swap is detected here and observation moves to the
        // new adapter.
        if (currentAdapter !== adapter) {
            adapter?.unregisterAdapterDataObserver(adapterObserver)
            adapter = currentAdapter
            currentAdapter?.registerAdapterDataObserver(adapterObserver)
            exposureState.exposureRecords.clear()
        }
        frameScheduled = true
        recyclerView.postOnAnimation(evaluateRunnable)
    }

    /**
     * 多个候选项同时达到上报条件时，按确认顺序依次回调 onExposureConfirmed，保证逻辑稳定。
     */
    private fun evaluateExposure() {
        if (!pageVisible || !lifecycleResumed || !recyclerView.isAttachedToWindow ||
            !recyclerView.isShown || recyclerView.windowVisibility != View.VISIBLE ||
            !recyclerView.hasWindowFocus()
        ) {
            // Partial dwell is discarded while the list cannot be seen, and any deadline re-check
            // is cancelled.
            exposureState.exposureRecords.clear()
            recyclerView.removeCallbacks(deferredEvaluate)
            return
        }

        // While adapter updates are pending, sampling is skipped and retried on a later animation frame.
        if (recyclerView.hasPendingAdapterUpdates()) {
            scheduleEvaluation()
            return
        }

        val now = elapsedRealtime()

        val currentSamples = buildList {
            val childCount = recyclerView.childCount
            childLoop@ for (index in 0 until childCount) {
                val child = recyclerView.getChildAt(index) ?: continue
                // Children without a Binding tag are not tracked.
                val binding = child.getTag(R.id.exposure_tag) as? Binding
                    ?: continue
                val currentTarget = binding.target
                // 目标视图自身及所有父视图都必须可见且不透明
                if (!binding.targetView.isAttachedToWindow || !binding.targetView.isShown ||
                    binding.targetView.visibility != View.VISIBLE || binding.targetView.alpha <= 0.01f
                ) {
                    continue
                }
                var parent: ViewParent? = binding.targetView.parent
                // The walk stops at the first non-View parent, the root of the view hierarchy.
                while (parent is View) {
                    if (!parent.isShown || parent.alpha <= 0.01f) {
                        continue@childLoop
                    }
                    parent = parent.parent
                }
                val visibleRatio = if (
                    binding.targetView.width > 0 &&
                    binding.targetView.height > 0 &&
                    binding.targetView.getGlobalVisibleRect(visibleRect)
                ) {
                    // Areas are computed as Long so large dimensions cannot overflow Int.
                    val visibleArea = visibleRect.width().toLong() * visibleRect.height().toLong()
                    val totalArea = binding.targetView.width.toLong() * binding.targetView.height.toLong()
                    // Example: a 1080×400 target with a 1080×360 visible rect gives 388800 /
                    // 432000 = 0.9, which qualifies.
                    if (totalArea > 0L) {
                        (visibleArea.toDouble() / totalArea).toFloat().coerceIn(0f, 1f)
                    } else {
                        0f
                    }
                } else {
                    0f
                }
                add(
                    BookVisibilitySample(
                        target = currentTarget,
                        visibleRatio = visibleRatio
                    )
                )
            }
        }

        // Items below 90% are ignored; samples sharing a key (component, book, drama flag)
        // collapse into one, keeping the highest ratio.
        val evaluableSamples = currentSamples
            .filter { it.visibleRatio >= COMPLETE_EXPOSURE_VISIBLE_RATIO }
            .groupBy {
                BookExposureKey(it.target.pageComponentId, it.target.bookId, it.target.isDrama)
            }
            .mapValues { (_, samples) -> samples.maxBy { it.visibleRatio } }
        // Keys that dropped below 90% or scrolled away lose their start time, so a return restarts
        // dwell.
        exposureState.exposureRecords.keys.retainAll(
            evaluableSamples.keys
        )

        val confirmedTargets = mutableListOf<BookExposureTarget>()
        evaluableSamples.forEach { (key, sample) ->
            val currentTarget = sample.target
            val sessionState = currentTarget.sessionState
            // A key already exposed in this session is never timed or reported again.
            if (sessionState.exposedItems.contains(key)) {
                exposureState.exposureRecords.remove(key)
                return@forEach
            }
            // On first sighting the start is now, so elapsed is 0 and no report happens this pass.
            val start = exposureState.exposureRecords[key] ?: now.also {
                exposureState.exposureRecords[key] = it
            }
            // Example: first seen at 10000, now 10520 gives 520 ≥ 500, so the item is confirmed.
            if (now - start >= EXPOSURE_DWELL_MS) {
                // If add returns false the key was already recorded, so its timer is dropped
                // without reporting.
                if (!sessionState.exposedItems.add(key)) {
                    exposureState.exposureRecords.remove(key)
                    return@forEach
                }
                exposureState.exposureRecords.remove(key)
                confirmedTargets.add(currentTarget)
            }
        }

        // Reports are sent after all state updates, in the order of evaluableSamples.
        confirmedTargets.forEach { currentTarget ->
            ExposureLogger.log(
                "$trackerId-confirmed",
                "曝光事件准备上报：bookId=${currentTarget.bookId}, componentId=${currentTarget.pageComponentId}"
            )
            onExposureConfirmed(currentTarget)
        }

        // The smallest remaining dwell time decides the next re-check: starts at 10000 and 10300
        // with now at 10200 leave 300 and 600, so 300.
        val nextDDL = exposureState.exposureRecords.values.minOfOrNull { start ->
            (EXPOSURE_DWELL_MS - (now - start)).coerceAtLeast(0L)
        }
        recyclerView.removeCallbacks(deferredEvaluate)
        if (nextDDL != null && !released) {
            // At least 1 ms, so a deadline already reached still gets a delayed pass instead of a
            // zero delay.
            recyclerView.postDelayed(deferredEvaluate, nextDDL.coerceAtLeast(1L))
        }

        ExposureLogger.log(
            "$trackerId-evaluate",
            "书籍列表曝光检测：tracker=$trackerId, sampleCount=${currentSamples.size}, confirmedCount=${confirmedTargets.size}, pending=${exposureState.exposureRecords.isNotEmpty()}, ratios=${currentSamples.joinToString(prefix = "[", postfix = "]") { "%.2f".format(it.visibleRatio) }}"
        )
    }

    /**
     * 当前 tracker 负责的完整释放流程。
     */
    fun release() {
        // Repeated calls, including onDestroy after a manual release, do nothing.
        if (released) {
            return
        }
        released = true
        recyclerView.removeCallbacks(evaluateRunnable)
        frameScheduled = false
        recyclerView.removeCallbacks(deferredEvaluate)
        exposureState.exposureRecords.clear()
        adapter?.unregisterAdapterDataObserver(adapterObserver)
        adapter = null
        unregisterObservers()
        // Removing the lifecycle observer stops later lifecycle callbacks from this owner.
        lifecycleOwner.lifecycle.removeObserver(this)
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener)
        recyclerView.removeOnAttachStateChangeListener(attachStateListener)
    }

    /** The check and the pass under the names the split-out runnable and listeners call. */
    fun checkExposure() = scheduleEvaluation()

    /**
     * Runs a pass at once, without per-frame coalescing; evaluateExposure still applies its own
     * gating.
     */
    fun evaluate() = evaluateExposure()

    private companion object {
        // Minimum continuous time, in milliseconds, an item must stay qualified before it is
        // reported.
        const val EXPOSURE_DWELL_MS = 500L
        // Fraction of the target's area that must be visible on screen for it to count.
        const val COMPLETE_EXPOSURE_VISIBLE_RATIO = 0.9f
    }
}
