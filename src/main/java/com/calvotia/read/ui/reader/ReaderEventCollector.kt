/*
 * Updates one of two reader fragments on each emission, chosen by kill: 0 refreshes the bottom
 * menu's view resources, 1 refreshes its collection state and may finish the activity, and any
 * other value restyles the end fragment's tags.
 */
package com.calvotia.read.ui.reader

import android.widget.TextView
import androidx.core.view.children
import com.calvotia.common.view.BaseKFragment
import com.calvotia.common.view.hideFragmentProgressDialog
import kotlinx.coroutines.flow.FlowCollector

class ReaderEventCollector(
    private val fragment: BaseKFragment<*>,
    private val kill: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kill) {
            // For kill 0 and 1 the fragment must be a Reader4BottomMenuFragment or the cast throws
            // ClassCastException; null values do nothing.
            0 -> {
                if (value != null) {
                    (fragment as Reader4BottomMenuFragment).apply {
                        this.hideFragmentProgressDialog()
                        this.setupViewRes()
                    }
                }
            }

            1 -> {
                if (value != null) {
                    (fragment as Reader4BottomMenuFragment).apply {
                        this.hideFragmentProgressDialog()
                        this.initCollection()
                        if (this.isInvokeFinish) {
                            this.activity?.finish()
                        }
                    }
                }
            }


            else -> {
                (fragment as ReaderEndFragment).apply {
                    this.setupView()
                    // Every child of linTags must be a TextView, and here the value is not
                    // checked.
                    binding.linTags.children.forEach {
                        this.setupTagStyle(it as TextView)
                    }

                }

            }
        }
    }
}
