package bounce

/**
 * An edge effect attached to a scrolling view.
 */
interface BounceDecor
