/*
 * Yields the ViewModelStore of the lazily resolved owner, resolving that owner on first
 * invocation.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class TabRewardsStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
