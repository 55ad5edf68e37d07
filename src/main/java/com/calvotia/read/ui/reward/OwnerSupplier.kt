package com.calvotia.read.ui.reward

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls ownerProducer on every invoke. This class caches nothing.
 */
internal class OwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
