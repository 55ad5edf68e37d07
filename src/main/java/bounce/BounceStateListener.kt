package bounce

/**
 * Told each time the decorated view's scroll state changes, with the state before it.
 */
interface BounceStateListener {
    fun onRefresh(view: BounceDecor, newState: Int, lastDragState: Int)
}
