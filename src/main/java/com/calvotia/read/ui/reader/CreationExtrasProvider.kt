/*
 * Resolves the CreationExtras for a ViewModel lookup in order of preference. An explicit
 * producer's non-null result comes first. Next come the owner's default extras, when the owner
 * supplies them. Otherwise it returns CreationExtras.Empty.
 */
package com.calvotia.read.ui.reader

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    public override fun invoke(): CreationExtras {
        var it: CreationExtras?
        it = extrasProducer?.invoke()
        it?.let {
            return it
        }
        // The lazy owner is resolved only when the producer is absent or returned null.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val it_1 = owner as HasDefaultViewModelProviderFactory
            return it_1.defaultViewModelCreationExtras
        } else {
            return CreationExtras.Empty
        }
    }
}
