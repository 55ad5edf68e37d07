/*
 * Chooses the view-model factory for a lazily produced owner; reading the delegate inside invoke
 * forces that owner to be created.
 */
package com.calvotia.read.ui.reward

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's own default factory, else fall back to the fragment's
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.let { return it.defaultViewModelProviderFactory }

        // Reached when the owner does not implement HasDefaultViewModelProviderFactory.
        return fragment.defaultViewModelProviderFactory
    }
}
