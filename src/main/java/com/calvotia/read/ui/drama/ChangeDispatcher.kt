/*
 * Queues per-episode change notifications and passes them to notifyChanged in insertion order
 * while canDispatch allows it. Changes that cannot be delivered yet are left queued, and drainTask
 * is handed to post once. Nothing is queued or delivered until ready is true. A full change
 * supersedes partial ones, and the LinkedHashSet collapses identical changes.
 */
package com.calvotia.read.ui.drama

import java.util.LinkedHashSet

class ChangeDispatcher internal constructor(
    private val canDispatch: PagerStateSupplier,
    private val post: DramaCallbackFunction,
    internal val cancel: DramaCallbackFunction,
    private val notifyChanged: (String, Any?) -> Unit
) {
    internal val pending = LinkedHashSet<Change>()
    var ready = false
    var scheduled = false
    var draining = false

    internal val drainTask = ShortDramaRunnable(this, 0)

    fun enqueueChange(episodeId: String, payload: String?) {
        if (!ready) return
        // A full (null payload) change replaces any partial ones for the same episode
        if (payload == null) {
            pending.removeAll { it.episodeId == episodeId }
        } else if (pending.any { it.episodeId == episodeId && it.payload == null }) {
            // A pending full change for this episode already covers this partial one.
            return
        }
        pending.add(Change(episodeId, payload))
        // While a pass is posted or running, the new change waits for that pass.
        if (!scheduled && !draining) {
            drain()
        }
    }

    fun drain() {
        if (!ready || draining) return
        draining = true
        try {
            // Any result other than true stops delivery.
            while (ready && pending.isNotEmpty() && canDispatch.invoke() == true) {
                val next = pending.first()
                pending.remove(next)
                notifyChanged(next.episodeId, next.payload)
            }
        } finally {
            // Reset in finally so that an exception from notifyChanged cannot leave the dispatcher
            // marked as draining.
            draining = false
        }
        // Example: three changes are queued and canDispatch turns false after one is delivered;
        // two stay queued, and scheduled stops a second post.
        if (ready && pending.isNotEmpty() && !scheduled) {
            scheduled = true
            post.invoke(drainTask)
        }
    }
}
