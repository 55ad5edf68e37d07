package com.calvotia.read.ui.activity

/**
 * Load state of one page request of the book tags list, with the kind of load that made it.
 */
sealed interface LoadState {
    data object Idle : LoadState
    data class Loading(val loadType: BookTagsViewModel.LoadType) : LoadState
    data class Content(val loadType: BookTagsViewModel.LoadType) : LoadState
    data class Error(val loadType: BookTagsViewModel.LoadType) : LoadState
}
