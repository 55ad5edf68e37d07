/*
 * Wraps an owner-producing lambda as a function type; each invocation reruns that lambda.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.ViewModelStoreOwner

internal class TabRewardsOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
