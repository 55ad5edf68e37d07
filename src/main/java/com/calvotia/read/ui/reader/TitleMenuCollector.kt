/*
 * Collects a flow for the title-menu fragment, where mode picks the handling. Mode 0 shows the
 * chapter title, 1 reloads data when a non-null code arrives, and any other mode fills in the
 * unlock-patch discount. It then hands the discount view and a TitleMenuFunction to a2.b0.
 */
package com.calvotia.read.ui.reader

import android.widget.TextView
import com.calvotia.read.R
import com.calvotia.read.model.entity.BookDetailsBean
import kotlinx.coroutines.flow.FlowCollector

class TitleMenuCollector(
    private val fragment: Reader4TitleMenuFragment,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                (value as ChapterPageInfo?)?.run {
                    chapterDetailsBean?.let {
                        fragment.binding.tvTitle.text = it.title
                    }
                }
            }

            1 -> {
                val code = value as Long?
                code?.let { fragment.initializeData() }
            }

            else -> {
                val detailsBean = value as BookDetailsBean?
                detailsBean?.run {
                    fragment.initUnlockPatchVis()
                    // A batchUnlockDiscount of 15 is formatted as "15%".
                    fragment.binding.ildPatch.tvUnlockPatchDiscount.text =
                        fragment.resources.getString(
                            R.string.reader_unlock_patch_discount,
                            "$batchUnlockDiscount%"
                        )
                    val tvUnlockPatchDiscount: TextView = fragment.binding.ildPatch.tvUnlockPatchDiscount
                    // A TitleMenuFunction in mode 1 expects a BackgroundBuilder as its argument.
                    android.support.v4.media.session.a_2.b0(
                        tvUnlockPatchDiscount,
                        TitleMenuFunction(
                            fragment,
                            1
                        )
                    )
                }
            }
        }
    }
}
