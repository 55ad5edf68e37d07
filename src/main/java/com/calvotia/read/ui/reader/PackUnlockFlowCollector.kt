/*
 * Opens the pack unlock bottom sheet for a chapter each time the flow it collects emits. Each
 * value is cast to BookChapterListBean. It is then combined with the book details held in the
 * reader's view model and with that view model's bulkUnlockPosition.
 * PackUnlockBottomSheetFragment.createArguments packs these into arguments, and the sheet is
 * created through the child fragment manager's factory and shown with its class name as tag.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.event.BookChapterListBean
import com.calvotia.read.ui.book.pack.PackUnlockBottomSheetFragment
import kotlinx.coroutines.flow.FlowCollector

class PackUnlockFlowCollector(private val readerFragment: ReaderContainerFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException on null or on any other type, so the feeding flow
        // must emit only non-null BookChapterListBean values.
        val openFragment = value as BookChapterListBean
        val bookDetailsBean =
            readerFragment.readerViewModel.bookDetailsState.value as BookDetailsBean?
        val position = readerFragment.readerViewModel.bulkUnlockPosition
        val chapter_name = openFragment.id
        // Before book details are loaded, the book id falls back to an empty string and the three
        // marketing fields go in as null.
        val book_name = bookDetailsBean?.id ?: ""
        val idx = openFragment.idx

        val publisherId = bookDetailsBean?.marketing_ab_test_plan_id
        val orderId = bookDetailsBean?.marketing_ab_test_group_id
        val storeId = bookDetailsBean?.marketing_ab_test_enrolled_ts

        val args = PackUnlockBottomSheetFragment.createArguments(
            position,
            book_name,
            chapter_name,
            idx,
            publisherId,
            orderId,
            storeId
        )
        val dialog = readerFragment.childFragmentManager.fragmentFactory
            .instantiate(
                readerFragment.requireContext().classLoader,
                PackUnlockBottomSheetFragment::class.java.name
            ) as PackUnlockBottomSheetFragment
        dialog.arguments = args
        dialog.show(readerFragment.childFragmentManager, PackUnlockBottomSheetFragment::class.java.name)
    }
}
