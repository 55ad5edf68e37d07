/*
 * Supplies view model creation extras from the given producer when it returns non-null, otherwise
 * the host activity's default extras.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.let { it() } ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
