/*
 * Supplies creation extras for an activity-scoped view model, using the optional producer's result
 * when it returns non-null and otherwise the host activity's defaults.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val this_activityViewModels: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        if (factoryPromise != null) {
            return factoryPromise
        }
        // requireActivity throws if the fragment is not attached at call time.
        return this_activityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
