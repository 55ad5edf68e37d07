/*
 * Binds subscription cards that do have a renew period, using a layout that adds a renewal line
 * and a first-discount flag. The steps match VipCardItem, except that the renewal text and the
 * flag are set between the go button and the countdown. matches accepts only rows whose
 * presentation has a renew period.
 */
package com.calvotia.read.ui.store

import app.util.DateUtils
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterStoreVipCardWithRenewDescBinding
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.entity.SubscriptionInfoBean
import ui.click.ItemDelegate
import ui.click.ItemHolder

class VipCardRenewItem(
    private val adapter: StoreAdapter,
) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.adapter_store_vip_card_with_renew_desc

    override fun isItemClickable(): Boolean = false

    override fun matches(item: Any?): Boolean {
        return StoreAdapter.matchesVipCard(adapter, item as StoreWrapper<*>?, hasRenewDesc = true)
    }

    override fun bindItem(holder: ItemHolder, item: Any?, position: Int) {
        val data = item as StoreWrapper<*>?
        val binding = AdapterStoreVipCardWithRenewDescBinding.bind(holder.itemView)
        val product = data?.data as SubscriptionInfoBean.ProductBean
        val presentation = VipCardPresenter.buildPresentation(product, DateUtils.currentTimeMillis() / 1000)

        StoreAdapter.bindCard(adapter, binding.clCardRoot, binding.ivMask, binding.tvVipName, binding.tvVipDes, product)
        StoreAdapter.bindGoButton(adapter, binding.tvGo, product, presentation)

        binding.tvRenewDesc.text = binding.root.context.getString(
            when (presentation.renewPeriod ?: error("Required value was null.")) {
                VipCardRenewPeriod.Weekly -> R.string.read_kiki_pl_pass_card_renew_week_grey
                VipCardRenewPeriod.Monthly -> R.string.read_kiki_pl_pass_card_renew_month_grey
            },
            presentation.priceDisplay.originPrice,
        )

        // The flag is always shown, since any row that reaches this line has a renew period.
        binding.ivFirstDiscountFlag.visibility = android.view.View.VISIBLE
        StoreAdapter.bindCountdown(adapter, binding.tvGo, binding.tvCountDown, presentation)
        binding.root.setOnClickListener(ProductClickListener(adapter, product, 0))
        StoreAdapter.logPricing(adapter, product, presentation)
    }
}
