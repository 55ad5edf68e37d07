/*
 * Binds one full-width VIP subscription card in the store list. It recognises VipCard wrappers and
 * fills the name, period, price and countdown from the wrapped ProductBean. It also sets a click
 * listener that carries the adapter and the product. The countdown length comes from the product's
 * expiry and the server time, and an expired product swaps the mask drawable and hides the
 * countdown.
 */
package com.calvotia.read.ui.store

import app.clicks.ItemBinder
import app.clicks.ItemViewHolder
import android.view.View
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterStoreVipCardBinding
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.getPeriodLabel
import com.calvotia.read.model.localeFor
import com.calvotia.read.ui.reader.ReaderBackgroundStyler
import app.color.FontLoader
import resource.ResourceHelper
import app.util.DateUtils
import java.text.NumberFormat
import java.util.Currency

/** VIP 卡片 */
class VipCardBinder(val adapter: StoreAdapter) : ItemBinder {


    override fun isVipCardItem(item: Any?): Boolean {
        return (item as StoreWrapper?)?.type == StoreWrapperType.VipCard
    }

    override fun getLayoutResId(): Int {
        return R.layout.adapter_store_vip_card
    }

    override fun isFullSpan(): Boolean {
        return true
    }

    override fun bindItem(holder: ItemViewHolder, item: Any?, position: Int) {
        val product = (item as StoreWrapper?)?.data as SubscriptionInfoBean.ProductBean
        val binding = AdapterStoreVipCardBinding.bind(holder.itemView)
        binding.tvVipName.text = product.title
        // Only the P1M and P1W period codes get a label; any other code leaves the description
        // blank.
        binding.tvVipDes.text = when (product.period) {
            "P1M" -> ResourceHelper.getString(R.string.store_month, App.instance)
            "P1W" -> ResourceHelper.getString(R.string.store_week, App.instance)
            else -> ""
        }

        android.support.v4.media.session.a_2.b0(binding.tvGo, ReaderBackgroundStyler(29))
        val periodText = product.getPeriodLabel()
        // A discounted price shows only when there is localized info, an offer, a non-empty
        // currency and a nonzero discount. discountPrice is divided by 100, so 499 with currency
        // USD becomes 4.99 in that currency, formatted for the product's locale. If any piece is
        // missing, the price falls back to formatPrice(true).
        val cleanPrice = product.localized_price_info?.let {
            if (product.offer_detail != null) {
                if (!it.currency.isNullOrEmpty() && it.discountPrice != 0L) {
                    val nf = NumberFormat.getCurrencyInstance(product.localeFor())
                    nf.currency = Currency.getInstance(it.currency)
                    nf.format(it.discountPrice / 100.0)
                } else null
            } else null
        } ?: product.formatPrice(true)
        binding.tvGo.text = androidx.work.impl.model.f_2.s(
            androidx.compose.foundation.m0_2.h("%s /", periodText), 1.3f,
            FontLoader.load(R.font.akkurat, binding.tvGo.context), cleanPrice
        )

        binding.ivMask.setBackgroundResource(
            if (product.isExpired) R.drawable.shape_expired_day else R.drawable.shape_day
        )
        binding.tvCountDown.visibility = if (product.isExpired) View.GONE else View.VISIBLE
        android.support.v4.media.session.a_2.b0(binding.tvCountDown, StoreLambdaSwitch(0))
        // Server time is divided by 1000 before it is subtracted from expired_at, so both are in
        // the same unit; for example, expired_at 5,000 against a server time of 2,000,000 leaves
        // 3,000.
        androidx.work.impl.model.f_2.f0(
            binding.tvCountDown,
            (product.expired_at - DateUtils.getServerTime() / 1000),
            CountDownTextBinder(binding, 1),
            LogoutAction(adapter, 1)
        )
        binding.root.setOnClickListener(ProductClickListener(adapter, product, 1))
    }
}
