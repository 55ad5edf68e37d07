/*
 * Returns the host activity's view-model store on each call; requireActivity throws while the
 * fragment is detached.
 */
package com.calvotia.read.ui.reward

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
