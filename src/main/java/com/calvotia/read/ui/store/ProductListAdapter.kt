package com.calvotia.read.ui.store

import ui.click.BaseAdapter
import com.calvotia.read.model.entity.SubscriptionInfoBean

import java.util.ArrayList

class ProductListAdapter(
    storeFragment: StoreAdapter,
    val list: ArrayList<SubscriptionInfoBean.ProductBean>
) : BaseAdapter<SubscriptionInfoBean.ProductBean>(list) {
    // Highlighting is off when the grid has three columns
    val highlightEnabled: Boolean = storeFragment.mode != 3
    // Position of the highlighted item
    var highlightedPosition: Int = 0

    init {
        // The item delegate gets this adapter so it can read highlightEnabled and
        // highlightedPosition.
        addDelegate(ProductItemDelegate(storeFragment,this))
    }
}
