/*
 * Lists unlock pack options through one PackUnlockDelegate, which reads selectedIndex from this
 * adapter while binding.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.model.ShortDramaUnlockOptionResponse
import ui.click.BaseAdapter
import java.util.ArrayList

class PackUnlockAdapter(
    onOptionClick: PackUnlockLambda, val options: ArrayList<ShortDramaUnlockOptionResponse> = arrayListOf()
) : BaseAdapter<ShortDramaUnlockOptionResponse>(options) {
    /**
     * Starts at 0, so the first option shows as selected.
     */
    var selectedIndex: Int = 0

    init {
        addDelegate(PackUnlockDelegate(this, onOptionClick))
    }
}
