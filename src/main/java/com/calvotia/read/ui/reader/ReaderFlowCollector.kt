/*
 * Serves as one collector for two fragment types, choosing its work by type. With types 0 and 1
 * the fragment must be a Reader4BottomMenuFragment, and the value must be a Long or a
 * BookDetailsBean. With any other type it must be a ReaderEndFragment. Each branch casts both
 * fragment and value, so a type paired with the wrong fragment or value class throws
 * ClassCastException.
 */
package com.calvotia.read.ui.reader

import android.widget.TextView
import androidx.core.view.children
import com.calvotia.common.view.BaseKFragment
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.read.model.entity.BookDetailsBean
import kotlinx.coroutines.flow.FlowCollector

class ReaderFlowCollector(
    val fragment: BaseKFragment<*>,
    val type: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                (value as Long?)?.let {
                    val fragment = fragment as Reader4BottomMenuFragment
                    fragment.hideFragmentProgress()
                    fragment.setupViewRes()
                }
            }

            1 -> {
                (value as BookDetailsBean?)?.let {
                    val fragment = fragment as Reader4BottomMenuFragment
                    fragment.hideFragmentProgress()
                    fragment.initCollection()
                    // Once details arrive, a fragment already flagged to finish closes its
                    // activity instead of staying open.
                    if (fragment.isInvokeFinish) {
                        fragment.activity?.finish()
                    }
                }
            }

            else -> {
                // This cast only checks the value's type. Unlike the other branches, setup still
                // runs when the value is null.
                value as Long?
                val fragment = fragment as ReaderEndFragment
                fragment.setupView()
                // Every child of linTags is restyled, so each child must be a TextView or the cast
                // throws.
                fragment.binding.linTags.children.forEach {
                    fragment.setupTagStyle(it as TextView)
                }
            }
        }
    }
}
