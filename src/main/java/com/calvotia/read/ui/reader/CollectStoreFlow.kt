/*
 * Sets the store icon to the unread image when a successful store result holds items, else to the
 * plain image; other states change nothing.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.R

internal suspend fun ReaderContentFragment.collectStoreFlow() {
    storeViewModel.storeFlow.collect { state ->
        when (state) {
            is BooklyStates.Success -> {
                // A null list counts as zero items.
                if(state.data?.size?:0 > 0){
                    binding.ivStore.setImageResource(R.drawable.ic_store_unread)
                } else {
                    binding.ivStore.setImageResource(R.drawable.ic_store)
                }
            }
            is BooklyStates.Error -> {

            }
            else -> {}
        }
    }
}
