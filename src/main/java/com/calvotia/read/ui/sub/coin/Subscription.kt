/*
 * Renders each product row with its origin price. The row whose product equals the view model's
 * selectSub is highlighted with a style chosen by position. A click passes the product and
 * position to changeSelectedProduct, and the look only changes when convert runs again.
 */
package com.calvotia.read.ui.sub.coin

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.calvotia.common.view.adapter.RViewHolder
import com.calvotia.common.view.adapter.RViewItem
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCoinPackSubscriptionBinding
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean
import com.calvotia.read.model.originPrice

class Subscription(private val viewModel: CoinPackViewModel): RViewItem<ProductBean> {

    override fun convert(holder: RViewHolder, entity: ProductBean, position: Int) {
        val bind = AdapterCoinPackSubscriptionBinding.bind(holder.itemView)
        bind.tvCoinPackSubscription.text = entity.originPrice()
        // Selection is decided fresh on every bind, so recycled views never carry state between
        // products.
        val selected = viewModel.selectSub.value == entity
        val style = coinPackProductStyle(position)
        bind.ivCoinPackSubscription.setBackgroundResource(
            if (selected) style.background else R.drawable.r12_f7f8f9_bg
        )
        bind.tvCoinPackSubscription.setTextColor(
            if (selected) style.textColor else ContextCompat.getColor(bind.root.context, R.color.color_333333)
        )
        // Clearing the background when the row is not selected keeps a recycled view from showing
        // a previous row's border.
        if (selected) bind.root.setBackgroundResource(style.selectedBackground)
        else bind.root.background = null
        // The listener is replaced on each bind, so the captured entity and position always belong
        // to the row being shown.
        bind.root.setOnClickListener {
            viewModel.changeSelectedProduct(entity, position)
        }
    }

    /**
     * 单个产品入口位置样式
     */
    fun coinPackProductStyle(position: Int): CoinPackProductStyle {
        // Only position 0 gets the first style. Positions 1, 2 and onward all share the second
        // style.
        return if (position == 0) {
            CoinPackProductStyle(
                background = R.mipmap.coin_pack_product_1_bg,
                textColor = Color.parseColor("#891908"),
                selectedBackground = R.drawable.r12_ff9577_stroke_bg
            )
        } else {
            CoinPackProductStyle(
                background = R.mipmap.coin_pack_product_2_bg,
                textColor = Color.parseColor("#5C089C"),
                selectedBackground = R.drawable.r12_9d48f3_stroke_bg
            )
        }
    }

    override fun getItemLayout() = R.layout.adapter_coin_pack_subscription

    override fun isItemView(entity: ProductBean, position: Int) = true

    override fun openClick() = true
}
