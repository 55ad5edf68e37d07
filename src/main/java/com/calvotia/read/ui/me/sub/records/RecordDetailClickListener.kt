/*
 * One listener class serves several buttons of the purchase-record detail fragment, and the
 * constructor's actionType picks the behaviour. The fragment's record, viewModel and context are
 * all read at click time.
 */
package com.calvotia.read.ui.me.sub.records

import android.view.View

class RecordDetailClickListener(private val fragment: PurchaseRecordDetailFragment,
                                private val actionType: Int) :
    View.OnClickListener {

    // 0: refresh the cancelable state, 1: handled by the fragment, otherwise: show the detail dialog
    override fun onClick(view: View) {
        when (actionType) {
            // Branch 0 and the else branch do nothing while fragment.record is null, but branch 1
            // runs regardless.
            0 -> fragment.record?.let { record ->
                fragment.viewModel.refreshCancelable(record)
            }

            1 -> PurchaseRecordDetailFragment.onBackClicked(fragment, view)

            else -> fragment.record?.let {
                PurchaseRecordDetailFragment.CancelConfirmDialog(fragment, fragment.requireContext()).show()
            }
        }
    }
}
