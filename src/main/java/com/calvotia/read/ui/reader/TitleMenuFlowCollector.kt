/*
 * Applies ViewModel flow values to Reader4TitleMenuFragment, with kind selecting the flow. Kind 0
 * sets the title from chapter page info, and kind 1 reloads data on a non-null refresh value. Kind
 * 2 shows the batch-unlock discount from book details, and any other kind only re-checks unlock
 * patch visibility.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.R
import com.calvotia.read.model.entity.BookDetailsBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow state collector for Reader4TitleMenuFragment.
 * Each state type handles chapter, refresh, book details or unlock state from the ViewModel.
 */
class TitleMenuFlowCollector(
    val fragment: Reader4TitleMenuFragment,
    val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val page = value as? ChapterPageInfo ?: return
                // A page without chapter details keeps the current title.
                page.chapterDetailsBean?.let { fragment.binding.tvTitle.setText(it.title) }
            }
            1 -> {
                // Unlike the safe casts in the other branches, a non-Long value throws here.
                if (value as Long? != null) {
                    fragment.initializeData()
                }
            }
            2 -> {
                val bean = value as? BookDetailsBean ?: return
                fragment.initUnlockPatchVis()
                fragment.binding.ildPatch.tvUnlockPatchDiscount.setText(
                    fragment.getString(R.string.chapter_unlock_all_discount, "${bean.batchUnlockDiscount}%")
                )
                // Passes a kind 1 TitleMenuCallback, which styles a BackgroundBuilder with a white
                // fill and 12 dp corners, one of them square.
                android.support.v4.media.session.a_2.b0(fragment.binding.ildPatch.tvUnlockPatchDiscount, TitleMenuCallback(fragment, 1))
            }
            else -> {
                fragment.initUnlockPatchVis()
            }
        }
    }
}
