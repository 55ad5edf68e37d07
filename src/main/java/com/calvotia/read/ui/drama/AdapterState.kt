package com.calvotia.read.ui.drama

/**
 * What a feed page shows: loading, the lock, the video, the end of the episodes or an error.
 */
sealed interface AdapterState

object LoadingPage : AdapterState

data class LockedPage(val unlocking: Boolean) : AdapterState
