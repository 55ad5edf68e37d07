/*
 * Supplies CreationExtras for a ViewModel lookup: it uses the caller's producer result first, then
 * the owner's default extras, and finally an empty set.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // The lazy owner is read only when the producer is absent or returns null, and an owner
        // without a default factory falls through to CreationExtras.Empty.
        return extras ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
