/*
 * Feeds MeFragmentEntryPoint items to a looping RecyclerView adapter that shows two card kinds.
 * getViewType maps each model class to a view type, getLayoutRes and createViewHolder turn that
 * type into a layout and a matching holder, and bindItem fills the holder. Type 2 must mean the
 * coin-pack layout and CoinPackVipCardHolder in every one of these methods. Otherwise the binding
 * checks fail and the card stays unbound.
 */
package com.calvotia.read.ui.me

import android.view.View
import android.view.ViewGroup
import adapter.LoopRecyclerAdapter
import adapter.LoopViewHolder
import com.android.billingclient.api.X_2
import com.calvotia.read.R
import com.calvotia.read.ui.drama.ClickHandler

class VipCardAdapter : LoopRecyclerAdapter<MeFragmentEntryPoint>() {

    override fun getViewType(position: Int): Int {
        // Only the coin-pack card gets type 2. An out-of-range position falls back to type 1.
        return when (items.getOrNull(position)) {
            is CoinPackVipCardUiModel -> 2
            is ReadPassVipCardUiModel -> 1
            else -> 1
        }
    }

    /**
     * The else branch also covers type 1 and any unknown type, so those get the read-pass layout.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            2 -> R.layout.adapter_me_coin_pack_vip_card
            else -> R.layout.adapter_me_vip_card
        }
    }

    override fun createViewHolder(
        viewType: Int,
        itemView: View,
        parent: ViewGroup
    ): LoopViewHolder {
        return when (viewType) {
            2 -> CoinPackVipCardHolder(itemView)
            else -> VipCardHolder(itemView)
        }
    }

    override fun bindItem(
        holder: LoopViewHolder,
        vipCard: MeFragmentEntryPoint,
        position: Int
    ) {
        // Binding happens only when model and holder types agree. A mismatched pair is left
        // untouched.
        if (vipCard is ReadPassVipCardUiModel && holder is VipCardHolder) {
            holder.binding.apply {
                // The read-pass card uses fixed resource ids here, while the coin-pack card takes
                // its background and icons from the model.
                clVipBg.setBackgroundResource(2131755330)
                tvVipName.text = vipCard.title
                tvVipName.setTextColor(vipCard.titleColor)
                tvVipDes.text = vipCard.desc
                tvVipDes.setTextColor(vipCard.descColor)
                ivMask.setBackgroundResource(2131755351)
                X_2.e(tvGo, vipCard.descColor, 2131755152)
                // Each bind installs a new listener, so a recycled view never keeps the previous
                // item's payment gateway.
                root.setOnClickListener(ClickHandler(vipCard.paymentGateway, root))
            }
            // Returning early means a read-pass item never reaches the coin-pack branch.
            return
        }

        if (vipCard is CoinPackVipCardUiModel && holder is CoinPackVipCardHolder) {
            holder.binding.apply {
                clVipBg.setBackgroundResource(vipCard.background)
                ivVipIcon.setImageResource(vipCard.vipIcon)
                tvVipName.text = vipCard.title
                tvVipName.setTextColor(vipCard.titleColor)
                tvVipDes.text = vipCard.desc
                tvVipDes.setTextColor(vipCard.descColor)
                X_2.e(tvGo, vipCard.descColor, vipCard.arrowIcon)
                root.setOnClickListener(ClickHandler(vipCard.paymentGateway, root))
            }
        }
    }
}
