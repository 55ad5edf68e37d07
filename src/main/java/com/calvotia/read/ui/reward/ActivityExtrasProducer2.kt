package com.calvotia.read.ui.reward

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer2 : Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras?)?

    private val fragment: Fragment

    constructor(extrasProducer: (() -> CreationExtras?)?, fragment: Fragment) {
        this.extrasProducer = extrasProducer
        this.fragment = fragment
    }

    /**
     * Caller-supplied extras take precedence. A null producer or null result falls back to the
     * activity defaults, which requires an attached fragment.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
