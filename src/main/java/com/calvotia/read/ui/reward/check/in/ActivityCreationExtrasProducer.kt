/*
 * Acts as a zero-argument function usable wherever an extras-producer lambda is expected.
 */
package com.calvotia.read.ui.reward.check.`in`

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用传入的 CreationExtras，否则使用宿主 Activity 的默认值。
 */
internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws if the fragment is detached at call time.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
