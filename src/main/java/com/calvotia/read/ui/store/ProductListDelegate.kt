/*
 * Binds the store row that holds the product grid: a nested RecyclerView gets a GridLayoutManager
 * with storeFragment.mode columns and a new ProductListAdapter over the wrapper's product list.
 */
package com.calvotia.read.ui.store

import androidx.recyclerview.widget.GridLayoutManager

import ui.click.ItemDelegate
import ui.click.ItemHolder
import com.calvotia.read.R
import com.calvotia.read.databinding.LayoutRecyclerViewBinding
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.model.entity.SubscriptionInfoBean

import java.util.ArrayList

class ProductListDelegate(
    private val storeFragment: StoreAdapter
) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.layout_recycler_view

    override fun isItemClickable(): Boolean = false

    override fun bindItem(holder: ItemHolder, entity: Any?, position: Int) {
        val binding = LayoutRecyclerViewBinding.bind(holder.itemView)

        // The layout manager and adapter are rebuilt on every bind, so highlightedPosition goes
        // back to 0 whenever this row rebinds.
        binding.rcvList.layoutManager = GridLayoutManager(binding.rcvList.context, storeFragment.mode)
        // Unchecked cast: data must be an ArrayList of ProductBean; a null wrapper or null data
        // throws.
        binding.rcvList.adapter = ProductListAdapter(
            storeFragment = storeFragment,
            list = (entity as StoreWrapper<*>?)?.data as ArrayList<SubscriptionInfoBean.ProductBean>
        )
    }

    override fun matches(entity: Any?): Boolean {
        return (entity as StoreWrapper<*>?)?.type == StoreWrapperType.StoreProductList
    }
}
