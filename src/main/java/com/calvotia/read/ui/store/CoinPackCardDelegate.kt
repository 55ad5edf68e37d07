/*
 * Binds the store's coin-pack card row and defines the help dialog it opens. The delegate claims
 * only StoreWrapper items of type CoinPackCard and reads the wrapped ProductBean.
 * storeFragment.enabled picks one of two sets of drawables, colors and style indices. The card
 * shows the summed coin total, extra description, price and period, and feeds a benefit banner
 * tied to storeFragment's adapter and lifecycle. Taps reach ProductClickListener or open
 * CoinPackQaDialog, which repeats the same total and adds the daily bonus.
 */
package com.calvotia.read.ui.store

import android.support.v4.media.session.a_2

import ui.click.ItemDelegate
import ui.click.ItemHolder
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterStoreCoinPackCardBinding
import com.calvotia.read.databinding.DialogCoinPackQaBinding
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.getPeriodName
import com.calvotia.read.ui.me.PageIndicator
import com.calvotia.read.ui.reward.check.`in`.CheckInStyleLambda
import app.util.DensityUtils
import java.util.Locale

class CoinPackCardDelegate(
    private val storeFragment: StoreAdapter
) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.adapter_store_coin_pack_card

    override fun isItemClickable(): Boolean = false

    override fun bindItem(holder: ItemHolder, entity: Any?, position: Int) {
        val binding = AdapterStoreCoinPackCardBinding.bind(holder.itemView)
        // Precondition: entity is a StoreWrapper carrying a ProductBean; a null wrapper or null
        // data makes this non-null cast throw.
        val product = (entity as StoreWrapper<*>?)?.data as SubscriptionInfoBean.ProductBean
        val context = binding.root.context
        // Every enabled/else pair below (background, total color, info style 13 or 14) reads the
        // same flag, so the card's parts always come from one variant.
        binding.ivCoinPackBackground.setBackgroundResource(if (storeFragment.enabled) {
            R.drawable.bg_store_coin_pack_bg2
        } else {
            R.drawable.bg_store_coin_pack_bg
        })
        binding.tvCoinPackTotal.setTextColor(context.getColor(if (storeFragment.enabled) {
            R.color.color_ff392e12
        } else {
            R.color.black_90
        }))
        if (storeFragment.enabled) {
            a_2.a0(binding.clCoinPackInfo, CheckInStyleLambda(13))
        } else {
            a_2.a0(binding.clCoinPackInfo, CheckInStyleLambda(14))
        }
        a_2.a0(binding.clCoinPackBanner, BackgroundStyleLambda(storeFragment, 0))
        a_2.a0(binding.viewShadow, BackgroundStyleLambda(storeFragment, 1))
        // The details text and the card root both lead to ProductClickListener, passing 1 here and
        // 2 for the root.
        binding.tvCoinPackDetails.setOnClickListener(ProductClickListener(storeFragment, product, 1))
        // Sums coin, bonus, present and total_bonus: 500, 100, 0 and 50 print the label followed
        // by ": 650"; Locale.US keeps the digits ASCII on any device locale.
        binding.tvCoinPackTotal.text = String.format(Locale.US, context.getString(R.string.coins_inside) + ": %d", (product.coin + product.bonus) + (product.present + product.total_bonus))
        binding.tvCoinPackTotalPromote.text = product.extra_desc
        a_2.a0(binding.tvCoinPackTotalPromote, CheckInStyleLambda(15))
        // The banner receives a two-entry list holding the same product; create starts it with an
        // empty list and the entries arrive through refreshData.
        val list = arrayListOf(product, product)
        binding.bannerStoreCoinPack.run {
            post(ShadowViewRunnable(binding))
            setAdapter(CoinPackBenefitAdapter(storeFragment))
            setInterval(5000)
            setIndicatorView(PageIndicator(this.context, 0))
            setLifecycleRegistry(storeFragment.lifecycle)
            setIndicatorStyle(4)
            setIndicatorSliderRadius(DensityUtils.dp(4f).toInt(), DensityUtils.dp(6f).toInt())
            create(mutableListOf<SubscriptionInfoBean.ProductBean>())
            refreshData(list)
        }
        binding.tvStoreCoinPackPrice.text = product.formatPrice()
        binding.tvStoreCoinPackPeriod.text =  String.format(Locale.US, "/%s", product.getPeriodName())
        binding.root.setOnClickListener(ProductClickListener(storeFragment, product, 2))
        binding.ivQA.setOnClickListener { CoinPackQaDialog(binding.root.context, product).show() }
    }

    /**
     * A null entity gives a null type and so false; a non-null entity that is not a StoreWrapper
     * makes the cast throw.
     */
    override fun matches(entity: Any?): Boolean {
        return (entity as StoreWrapper<*>?)?.type == StoreWrapperType.CoinPackCard
    }
}

/** The coin pack explained: what it holds in all and its daily bonus, closed by its button or a tap outside. */
class CoinPackQaDialog(context: android.content.Context, private val product: SubscriptionInfoBean.ProductBean) :
    CustomKDialog<DialogCoinPackQaBinding>(context) {
    /**
     * The title falls back to coin_pack_title only when title is null, not when it is empty; the
     * content uses the card's four-part coin sum plus daily_bonus, and both the button and the
     * mask dismiss.
     */
    override fun initializeViews() {
        super.initializeViews()
        binding.tvTitle.text = product.title ?: context.getString(R.string.coin_pack_title)
        binding.tvContent.text = context.getString(R.string.coins_inside) + ": " +
            ((product.coin + product.bonus) + (product.present + product.total_bonus)) + "\n" +
            context.getString(R.string.coin_pack_card_daily_coin_bonus, product.daily_bonus.toString())
        binding.tvAllow.setOnClickListener { dismiss() }
        binding.viewMask.setOnClickListener { dismiss() }
    }
}
