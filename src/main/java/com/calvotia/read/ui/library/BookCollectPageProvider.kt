package com.calvotia.read.ui.library

import com.calvotia.read.ui.common.ContentTypeTab
import factory.ViewModelFactory

/** Supplies the parent fragment, the view model factory or the page's tab, depending on [kind]. */
class BookCollectPageProvider(
    private val fragment: BookCollectPageFragmentV2,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Throws if the fragment has no parent.
        0 -> fragment.requireParentFragment()
        1 -> ViewModelFactory(fragment.repository)
        else -> ContentTypeTab.fromPosition(fragment.arguments?.getInt("tab_position") ?: 0)
    }
}
