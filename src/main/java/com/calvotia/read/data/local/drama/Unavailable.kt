package com.calvotia.read.data.local.drama

/**
 * Watch state for a stored record that cannot be used; reason explains why.
 */
internal data class Unavailable(val reason: ShortDramaStoreFailure) : WatchState
