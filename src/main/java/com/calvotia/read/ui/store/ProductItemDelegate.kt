/*
 * Binds one product tile of the store grid. Its look depends on storeFragment.enabled, on
 * storeFragment.mode (the grid's column count, where 3 changes sizes, margins and the label
 * style), on whether the product has a promotion, and on the highlight kept in ProductListAdapter.
 * A tap stores the tapped position there and rebinds every tile, so only one stays highlighted,
 * then passes the product to ProductClickListener. applyCardStyle derives the card, border and
 * price-panel colors and insets.
 */
package com.calvotia.read.ui.store

import android.graphics.Color
import android.support.v4.media.session.a_2
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import ui.click.ItemDelegate
import ui.click.ItemHolder
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterStoreProductItemBinding
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import app.util.DateUtils
import app.util.DensityUtils
import kotlin.math.ceil
import androidx.work.impl.model.f_2

class ProductItemDelegate(
    private val storeFragment: StoreAdapter,
    private val productListAdapter: ProductListAdapter,
) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.adapter_store_product_item

    override fun isItemClickable(): Boolean = false

    override fun bindItem(holder: ItemHolder, entity: Any?, position: Int) {
        // matches accepts everything, so any entity that is not a ProductBean throws here.
        entity as SubscriptionInfoBean.ProductBean

        val isUiV3 = storeFragment.enabled

        val binding = AdapterStoreProductItemBinding.bind(holder.itemView)
        val context = binding.tvCoins.resources
        val brandColor = binding.root.context.getColor(R.color.color_ffbb6a)

        // isRecommend needs only a promotion, while the badge below also needs
        // promotion.isRecommend to be true; a promotion with isRecommend false gets recommended
        // colors but no badge.
        val isRecommend = entity.promotion != null
        // In mode 3 highlightEnabled is false, so no tile is highlighted; otherwise
        // highlightedPosition starts at 0 and the first tile is highlighted until another is
        // tapped.
        val isHighlight = productListAdapter.highlightEnabled && position == productListAdapter.highlightedPosition
        val mode = storeFragment.mode

        // Text colors
        binding.tvCoins.setTextColor(context.getColor(if (isUiV3) R.color.color_ff392e12 else R.color.black_90))
        binding.tvBonus.setTextColor(if (isUiV3) brandColor else Color.parseColor("#B2FE12A4"))

        // Recommend badge
        val showHot = entity.promotion?.isRecommend == true
        binding.ivHot.isVisible = showHot
        if (showHot) {
            val (sizeDp, iconRes) = if (mode == 3) 26f to R.drawable.ic_store_recommend_new
            else 36f to R.drawable.ic_store_recommend_new
            binding.ivHot.updateLayoutParams<ViewGroup.LayoutParams> {
                width = DensityUtils.dp(sizeDp).toInt(); height = DensityUtils.dp(sizeDp).toInt()
            }
            binding.ivHot.setImageResource(iconRes)
        }

        // Cards, borders, and panels
        applyCardStyle(binding, isRecommend, isHighlight)

        // Coins area
        (binding.tvCoins.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DensityUtils.dp(if (mode == 3) 25f else 15f).toInt()
        binding.tvCoins.text = "${entity.coin}"

        // Bonus
        val bonus = entity.bonus + entity.present
        binding.tvBonus.text = "+${bonus}"
        val showBonus = bonus > 0
        binding.ivBonus.isInvisible = !showBonus
        binding.tvBonus.isInvisible = !showBonus

        binding.tvPrices.text = entity.formatPrice()

        val tip = entity.extra_desc
        // A null or empty extra_desc removes the tag with GONE; recommended products use the near
        // background and no arrow.
        val showDiscount = !tip.isNullOrEmpty()
        binding.tvDiscount.isGone = !showDiscount
        binding.tvDiscount.text = tip
        binding.tvDiscount.setBackgroundResource(if (isRecommend) R.drawable.ic_store_card_near_bg else R.drawable.ic_store_product_discount_bg)
        binding.tvDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isRecommend) 0 else R.drawable.ic_store_product_discount_arrow, 0)

        binding.root.setOnClickListener {
            // The tapped card becomes the highlighted one and is bought as a product card tap.
            productListAdapter.highlightedPosition = holder.bindingAdapterPosition
            productListAdapter.notifyDataSetChanged()
            ProductClickListener(storeFragment, entity, 0).onClick(it)
        }

        // Label / timer section
        val showCountDownArea = (mode == 3)

        // Show/hide label area
        val labelAreaVisible = !entity.isExpired()
        binding.tvCountDown.isVisible = labelAreaVisible

        // Label background by mode
        binding.tvCountDown.setBackgroundResource(if (showCountDownArea) R.drawable.ic_espanol_store_card_countdown_bg else R.drawable.ic_espanol_store_card_mostpopular_bg)
        val drawableLeftRes = if (showCountDownArea) 0 else R.drawable.ic_espanol_store_card_star
        binding.tvCountDown.setCompoundDrawablesWithIntrinsicBounds(drawableLeftRes, 0, 0, 0)
        // The second argument is expired_at minus DateUtils.currentTime()/1000: expired_at 5000
        // with currentTime 4_400_000 gives 600.
        f_2.f0(
            binding.tvCountDown,
            (entity.expired_at) - (DateUtils.currentTime() / 1000),
            ProductPriceBinder(binding),
            StoreRefreshAction(storeFragment, 1)
        )
    }

    /**
     * ProductItemDelegate is the only delegate registered in ProductListAdapter, so it claims
     * every item.
     */
    override fun matches(entity: Any?): Boolean = true

    fun applyCardStyle(binding: AdapterStoreProductItemBinding, isRecommend: Boolean, isHighlight: Boolean) {
        val brandColor = binding.root.context.getColor(R.color.color_ffbb6a)
        val isUiV3 = storeFragment.enabled

        val textDarkUiV3 = Color.parseColor("#222222")
        val textDarkUiV1 = Color.parseColor("#2E2E2E")
        val separatorLine = Color.parseColor("#F3F4F5")
        val cardBgRecommendUiV3 = Color.parseColor("#2F1A27")
        val cardBgRecommendUiV1 = Color.parseColor("#FEF3FA")

        // Card background
        val cardBg = when {
            isUiV3 && isRecommend -> cardBgRecommendUiV3
            isUiV3 -> Color.parseColor("#0E0E0E")
            else -> if (isRecommend) cardBgRecommendUiV1 else Color.WHITE
        }

        // Border
        val strokeWidthPx = DensityUtils.dp(if (!isUiV3 && isHighlight) 1.5f else 1.0f).toFloat()
        val strokeColor = when {
            isUiV3 -> textDarkUiV1
            isHighlight -> brandColor
            else -> separatorLine
        }

        // Price background and text colors
        val priceBgColor = when {
            isRecommend -> brandColor
            isUiV3 -> textDarkUiV3
            else -> Color.parseColor("#F7F8F9")
        }
        val priceTextColor = if (isRecommend) Color.WHITE else brandColor

        val cardRadius = DensityUtils.dp(12f).toFloat()

        a_2.a0(
            binding.clContent,
            CardBackgroundStyler(
                radius = cardRadius,
                color = cardBg,
                strokeWidth = strokeWidthPx,
                strokeColor = strokeColor
            )
        )

        // The price panel sits inside the card border
        val insetForPrice = ceil(strokeWidthPx).toInt().coerceAtLeast(1)
        val priceCornerRadius = (cardRadius - insetForPrice).coerceAtLeast(0f)
        a_2.a0(
            binding.tvPrices,
            PriceBackgroundStyler(
                radius = priceCornerRadius,
                color = priceBgColor
            )
        )

        binding.tvPrices.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = insetForPrice
            rightMargin = insetForPrice
            bottomMargin = insetForPrice
        }
        binding.tvPrices.setTextColor(priceTextColor)
    }
}
