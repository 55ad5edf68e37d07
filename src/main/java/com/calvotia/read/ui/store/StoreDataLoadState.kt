package com.calvotia.read.ui.store

/**
 * Load state of the store's data, for screens that wait on it.
 */
sealed class StoreDataLoadState {
    data class DataLoadingChanged(val isLoading: Boolean) : StoreDataLoadState()
}
