/*
 * Lazily supplies a value chosen by kind: 0 gives the parent fragment, 1 gives a record adapter
 * over recordItems, and anything else gives the tab read from the tab_position argument.
 */
package com.calvotia.read.ui.library

import app.bookstore.BookReadRecordAdapter
import com.calvotia.read.ui.common.ContentTypeTab

class ReadRecordPageLazyProvider(
    private val fragment: ReadRecordPageFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.requireParentFragment()
            1 -> BookReadRecordAdapter(fragment.recordItems)
            else -> ContentTypeTab.fromPosition(fragment.arguments?.getInt("tab_position") ?: 0)
        }
}
