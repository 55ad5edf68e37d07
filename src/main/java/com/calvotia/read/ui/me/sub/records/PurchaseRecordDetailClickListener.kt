package com.calvotia.read.ui.me.sub.records

import android.view.View

class PurchaseRecordDetailClickListener(private val fragment: PurchaseRecordDetailFragment, val action: Int) : View.OnClickListener {

    // 0 re-checks whether the record can be cancelled, 1 goes back, any other value opens the cancel dialog.
    override fun onClick(view: View) {
        when (action) {
            // Both record actions do nothing while fragment.record is null; action 1 needs no
            // record.
            0 -> fragment.record?.also {
                fragment.viewModel.refreshCancelable(it)
            }
            1 -> PurchaseRecordDetailFragment.onBackClicked(fragment, view)
            else -> fragment.record?.let {
                PurchaseRecordDetailFragment.CancelConfirmDialog(fragment, fragment.requireContext()).show()
            }
        }
    }
}
