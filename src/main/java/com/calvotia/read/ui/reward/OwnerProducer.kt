/*
 * Adapts a store-owner producer, forwarding each call unchanged and caching nothing.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
