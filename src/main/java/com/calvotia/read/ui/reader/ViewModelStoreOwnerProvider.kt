/*
 * Casts whatever the producer returns to ViewModelStoreOwner and throws ClassCastException when
 * the value is not one.
 */
package com.calvotia.read.ui.reader

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    public override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
