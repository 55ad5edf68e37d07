/*
 * Supplies a value for a page fragment chosen by index: 0 gives its parent fragment, 1 a new
 * UnlockRecordsAdapter over its items, and any other index the ContentTypeTab from the
 * tab_position argument, which defaults to 0.
 */
package com.calvotia.read.ui.me.unlock.records

import com.calvotia.read.ui.common.ContentTypeTab

class PageFragmentSupplier(
    private val fragment: ChapterUnlockRecordsPageFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireParentFragment()
            1 -> UnlockRecordsAdapter(fragment.items)
            else -> {
                val tabPosition = fragment.arguments?.getInt("tab_position") ?: 0
                ContentTypeTab.fromPosition(tabPosition)
            }
        }
    }
}
