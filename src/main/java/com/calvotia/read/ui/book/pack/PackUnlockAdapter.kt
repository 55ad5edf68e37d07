/*
 * Shows UnlockBatchSku rows through a single PackUnlockViewHolder style, which receives the shared
 * view model and the darkModel flag.
 */
package com.calvotia.read.ui.book.pack

import com.calvotia.common.view.adapter.RViewAdapter
import com.calvotia.read.model.UnlockBatchSku

class PackUnlockAdapter(
    val list: ArrayList<UnlockBatchSku>,
    private val viewModel: PackUnlockViewModel,
    darkModel: Boolean
) : RViewAdapter<UnlockBatchSku>(list) {

    init {
        addItemStyles(PackUnlockViewHolder(viewModel, darkModel))
    }

}
