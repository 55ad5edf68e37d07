/*
 * Returns the host activity's view model store, so view models kept there are shared across its
 * fragments.
 */
package com.calvotia.read.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val this_activityViewModels: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this_activityViewModels.requireActivity().viewModelStore
    }
}
