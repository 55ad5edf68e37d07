/*
 * Opens the bulk-unlock bottom sheet for an emitted chapter list entry. It builds the sheet's
 * arguments from the reader view model's current book state and bulk-unlock position plus the
 * emitted chapter's id and index. It then instantiates the sheet through the child fragment
 * manager's fragment factory and shows it tagged with its class name.
 */
package com.calvotia.read.ui.reader

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.event.BookChapterListBean
import com.calvotia.read.ui.book.pack.PackUnlockBottomSheetFragment
import kotlinx.coroutines.flow.FlowCollector

class PackUnlockCollector(
    private val fragment: ReaderContainerFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as BookChapterListBean).run {
            // With no book loaded, the sheet gets an empty book id and null test plan, group and
            // enrollment fields.
            val book = fragment.readerViewModel.bookDetailsState.value
            val position = fragment.readerViewModel.bulkUnlockPosition
            val bundle = PackUnlockBottomSheetFragment.createArguments(
                position,
                book?.id ?: "",
                id,
                idx,
                book?.marketing_ab_test_plan_id,
                book?.marketing_ab_test_group_id,
                book?.marketing_ab_test_enrolled_ts
            )
            val dialog = fragment.childFragmentManager.fragmentFactory.instantiate(
                fragment.requireContext().classLoader,
                PackUnlockBottomSheetFragment::class.java.name
            )
            // Arguments must be set before show, since the sheet reads them when it is created.
            dialog.arguments = bundle
            (dialog as BottomSheetDialogFragment).show(
                fragment.childFragmentManager,
                PackUnlockBottomSheetFragment::class.java.name
            )
        }
    }
}
