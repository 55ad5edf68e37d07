/*
 * Binds subscription cards that have no renew period, using the plain card layout. matches and
 * bindItem each build a presentation from the current time. Binding then runs the shared
 * StoreAdapter helpers for the card, go button and countdown, attaches a click listener to the
 * root, and logs the pricing last.
 */
package com.calvotia.read.ui.store

import app.util.DateUtils
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterStoreVipCardBinding
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.entity.SubscriptionInfoBean
import ui.click.ItemDelegate
import ui.click.ItemHolder

class VipCardItem(
    private val adapter: StoreAdapter,
) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.adapter_store_vip_card

    /**
     * The item itself is not clickable, so the root view's own listener handles the tap.
     */
    override fun isItemClickable(): Boolean = false

    override fun matches(item: Any?): Boolean {
        return StoreAdapter.matchesVipCard(adapter, item as StoreWrapper<*>?, hasRenewDesc = false)
    }

    override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
        val data = item as StoreWrapper<*>?
        val binding = AdapterStoreVipCardBinding.bind(holder.itemView)
        val product = data?.data as SubscriptionInfoBean.ProductBean
        val presentation = VipCardPresenter.buildPresentation(product, DateUtils.currentTimeMillis() / 1000)

        StoreAdapter.bindCard(adapter, binding.clCardRoot, binding.ivMask, binding.tvVipName, binding.tvVipDes, product)
        StoreAdapter.bindGoButton(adapter, binding.tvGo, product, presentation)
        StoreAdapter.bindCountdown(adapter, binding.tvGo, binding.tvCountDown, presentation)
        binding.root.setOnClickListener(ProductClickListener(adapter, product, 0))
        StoreAdapter.logPricing(adapter, product, presentation)
    }
}
