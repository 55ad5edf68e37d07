/*
 * Hands out the host Activity's store, so ViewModels created through it outlive the fragment and
 * are shared.
 */
package com.calvotia.read.ui.reward.check.`in`

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 提供宿主 Activity 的 ViewModelStore。
 */
internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
