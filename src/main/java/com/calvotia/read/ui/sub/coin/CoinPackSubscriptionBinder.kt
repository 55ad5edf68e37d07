/*
 * Binds one weekly or monthly subscription option row. It gets the row's colors from the style
 * provider and compares the view model's selected index with the row position to choose selected
 * or unselected text color and background. Clicks go back to the view model's selectOption.
 * Selection lives only in the view model, so a row changes its look only when it is bound again.
 */
package com.calvotia.read.ui.sub.coin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterCoinPackSubscriptionBinding
import com.calvotia.read.model.formatPrice
import ui.click.ItemDelegate
import ui.click.ItemHolder
import app.util.DensityUtils
class CoinPackSubscriptionBinder(
    @JvmField val viewModel: CoinPackViewModel,
    private val productStyleProvider: (CoinPackSubscriptionOption) -> CoinPackProductStyle,
) : ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.adapter_coin_pack_subscription

    override fun isItemClickable(): Boolean = false

    /**
     * Accepts every item, so any data that reaches bindItem must be a CoinPackSubscriptionOption
     * for the cast there to succeed.
     */
    override fun matches(item: Any?): Boolean = true

    override fun bindItem(itemHolder: ItemHolder, data: Any?, position: Int) {
        val item = data as CoinPackSubscriptionOption
        val binding = AdapterCoinPackSubscriptionBinding.bind(itemHolder.itemView)
        val style = productStyleProvider(item)
        // Selection is decided by adapter position, so with selectedIndex 1 only the second row
        // gets the style's text color and the selected background.
        val selected = viewModel.selectedIndex.value == position
        val contentColor = if (selected) {
            style.textColor
        } else {
            binding.root.context.getColor(R.color.white)
        }
        binding.tvCoinPackSubscriptionPeriod.text = when (item.period) {
            CoinPackPeriod.Weekly -> binding.root.context.getString(R.string.weekly)
            CoinPackPeriod.Monthly -> binding.root.context.getString(R.string.monthly)
        }
        binding.tvCoinPackSubscriptionPrice.text = item.product.formatPrice()
        binding.tvCoinPackSubscriptionPeriod.setTextColor(contentColor)
        binding.tvCoinPackSubscriptionPrice.setTextColor(contentColor)
        binding.root.background = if (selected) {
            // The first layer is the style's selected background, mutated so its state is separate
            // from other uses of that drawable, or transparent if the resource is missing. The
            // second layer draws the rounded outline on top of it.
            val layers = arrayOf<Drawable>(
                binding.root.context.getDrawable(style.selectedBackground)?.mutate() ?: ColorDrawable(Color.TRANSPARENT),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.TRANSPARENT)
                    // The corner radius is 12dp so the outline follows rounded corners.
                    cornerRadius = DensityUtils.dpToPx(12.0f).toFloat()
                    // Stroke is at least one pixel wide.
                    val strokeWidth = DensityUtils.dpToPx(1.0f).toInt()
                    setStroke(if (strokeWidth < 1) 1 else strokeWidth, style.selectedStrokeColor)
                },
            )
            LayerDrawable(layers)
        } else {
            binding.root.context.getDrawable(R.drawable.bg_coin_pack_unselected)
        }
        // The listener is set again on each bind so it captures this row's current item and
        // position.
        binding.root.setOnClickListener { viewModel.selectOption(item, position) }
    }
}
