/*
 * Binds one of four pay-method row layouts in a PayMethodAdapter list; mode picks the layout, the
 * PayMethodAdapterType accepted and the bindData overload. Mode 0 is CoinPack, 1 is Iap, 2 is More
 * and any other value is ReadPass. Each bind reads shared state from the adapter: showBadge sets
 * text colours, the dark icon mask and promo alpha, and selectedPayMethod decides the tick icon.
 * The PayMethod rows wire a PayMethodClickListener holding the adapter and the method, while More
 * wires a ViewClickListener.
 */
package com.calvotia.read.ui.store.third

import android.support.v4.media.session.a_2
import android.view.View
import androidx.compose.foundation.r_2
import app.clicks.ItemBinder
import app.clicks.ItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.n_2
import com.bumptech.glide.load.resource.bitmap.z_2
import com.bumptech.glide.request.RequestOptions
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterThirdPurchaseCoinPackBinding
import com.calvotia.read.databinding.AdapterThirdPurchaseIapBinding
import com.calvotia.read.databinding.AdapterThirdPurchaseMoreBinding
import com.calvotia.read.databinding.AdapterThirdPurchaseReadPassBinding
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.PayMethodAdapterItem
import com.calvotia.read.model.PayMethodAdapterType
import listener.ViewClickListener
import app.util.DensityUtils

/**
 * PayMethodAdapter 中使用到的 ItemBinder
 *
 */
class PayMethodAdapterDelegate(
    val adapter: PayMethodAdapter,
    val mode: Int
) : ItemBinder {
    /**
     * Mode 2 maps to the More layout, and any mode other than 0, 1 or 2 falls to the read-pass
     * layout.
     */
    override fun layoutId(): Int {
        return when (mode) {
            0 -> R.layout.adapter_third_purchase_coin_pack
            1 -> R.layout.adapter_third_purchase_iap
            2 -> R.layout.adapter_third_purchase_more
            else -> R.layout.adapter_third_purchase_read_pass
        }
    }

    /**
     * The item is cast before its type is checked, so an item that is not a PayMethodAdapterItem
     * throws ClassCastException instead of returning false.
     */
    override fun matches(item: Any): Boolean {
        return when (mode) {
            0 -> (item as PayMethodAdapterItem).type == PayMethodAdapterType.CoinPack
            1 -> (item as PayMethodAdapterItem).type == PayMethodAdapterType.Iap
            2 -> (item as PayMethodAdapterItem).type == PayMethodAdapterType.More
            else -> (item as PayMethodAdapterItem).type == PayMethodAdapterType.ReadPass
        }
    }

    /**
     * The binding class built from itemView must match the layout returned by layoutId for the
     * same mode, so changing one mapping means changing both.
     */
    override fun bind(holder: ItemViewHolder, item: Any, position: Int) {
        when (mode) {
            0 -> {
                bindData(
                    item as PayMethodAdapterItem,
                    AdapterThirdPurchaseCoinPackBinding.bind(holder.itemView)
                )
            }
            1 -> {
                bindData(
                    item as PayMethodAdapterItem,
                    AdapterThirdPurchaseIapBinding.bind(holder.itemView)
                )
            }
            2 -> {
                bindData(
                    item as PayMethodAdapterItem,
                    AdapterThirdPurchaseMoreBinding.bind(holder.itemView)
                )
            }
            else -> {
                bindData(
                    item as PayMethodAdapterItem,
                    AdapterThirdPurchaseReadPassBinding.bind(holder.itemView)
                )
            }
        }
    }

    /**
     * The name colour and the dark mask depend only on adapter.showBadge, so they are set before
     * the null check and update even for a row with no data.
     */
    private fun bindData(item: PayMethodAdapterItem, binding: AdapterThirdPurchaseCoinPackBinding) {
        val context = binding.root.context
        binding.tvName.setTextColor(
            context.getColor(if (adapter.showBadge) R.color.white else R.color.white_80)
        )
        binding.ivIconDarkMask.visibility = if (adapter.showBadge) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // With no PayMethod, the rest of the row keeps whatever a recycled view last showed,
        // including its click listener.
        val payMethod = item.data as PayMethod? ?: return

        // The third argument is 0 here, 1 for Iap and 2 for ReadPass.
        binding.root.setOnClickListener(PayMethodClickListener(adapter, payMethod, 0))
        binding.tvSubTitle.text = payMethod.subTitle
        // An empty subtitle hides the view, so blank strings leave no gap in the row.
        binding.tvSubTitle.visibility = if (payMethod.subTitle.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Promo style 0 applies the fixed purple background with the showBadge alpha from
        // PurchaseBackgroundStyle.
        a_2.b0(binding.tvPromote, PurchaseBackgroundStyle(adapter, 0))
        binding.tvPromote.text = payMethod.presentPercent
        binding.tvPromote.visibility = if (payMethod.presentPercent.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The tick uses equals on PayMethod, so after a selection change the adapter must rebind
        // rows for the icons to update.
        binding.ivSelect.setImageResource(
            if (adapter.selectedPayMethod == payMethod) {
                R.mipmap.ic_purchase_selected
            } else {
                R.mipmap.ic_purchase_unselected
            }
        )

        binding.tvName.text = payMethod.name

        // Loads payMethod.icon into ivIcon, with a RequestOptions holding ic_pay_default_icon and
        // a 5 dp value, about 14 px at density 2.75, passed to z_2.
        Glide.with(binding.ivIcon)
            .load(payMethod.icon)
            .K_3(
                RequestOptions()
                    .u(R.mipmap.ic_pay_default_icon)
            )
            .E(
                z_2(
                    DensityUtils.dpToPx(5.0f).toInt()
                )
            )
            .i(n_2.a)
            .O(binding.ivIcon)
    }

    /**
     * Same steps as the coin-pack overload, but on the Iap binding, with 1 passed to both the
     * click listener and the promo style.
     */
    private fun bindData(item: PayMethodAdapterItem, binding: AdapterThirdPurchaseIapBinding) {
        val context = binding.root.context
        binding.tvName.setTextColor(
            context.getColor(if (adapter.showBadge) R.color.white else R.color.white_80)
        )
        binding.ivIconDarkMask.visibility = if (adapter.showBadge) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val payMethod = item.data as PayMethod? ?: return

        binding.root.setOnClickListener(PayMethodClickListener(adapter, payMethod, 1))
        binding.tvSubTitle.text = payMethod.subTitle
        binding.tvSubTitle.visibility = if (payMethod.subTitle.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Styles 0 and 1 give the same background, since PurchaseBackgroundStyle sets identical
        // values in both branches.
        a_2.b0(binding.tvPromote, PurchaseBackgroundStyle(adapter, 1))
        binding.tvPromote.text = payMethod.presentPercent
        binding.tvPromote.visibility = if (payMethod.presentPercent.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.ivSelect.setImageResource(
            if (adapter.selectedPayMethod == payMethod) {
                R.mipmap.ic_purchase_selected
            } else {
                R.mipmap.ic_purchase_unselected
            }
        )

        binding.tvName.text = payMethod.name

        Glide.with(binding.ivIcon)
            .load(payMethod.icon)
            .K_3(
                RequestOptions()
                    .u(R.mipmap.ic_pay_default_icon)
            )
            .E(
                z_2(
                    DensityUtils.dpToPx(5.0f).toInt()
                )
            )
            .i(n_2.a)
            .O(binding.ivIcon)
    }

    /**
     * The More row shows no PayMethod data; only its label colour follows showBadge, theme_dark
     * when set and theme otherwise.
     */
    private fun bindData(item: PayMethodAdapterItem, binding: AdapterThirdPurchaseMoreBinding) {
        val context = binding.tvMore.context
        binding.tvMore.setTextColor(
            context.getColor(if (adapter.showBadge) R.color.theme_dark else R.color.theme)
        )
        // The click goes to a ViewClickListener with the adapter and 28, not to a
        // PayMethodClickListener, so tapping More never selects a method.
        binding.root.setOnClickListener(ViewClickListener(adapter, 28))
    }

    /**
     * Read-pass rows differ from the others only in the promo label, which is styled through r_2
     * and shows a formatted saving.
     */
    private fun bindData(item: PayMethodAdapterItem, binding: AdapterThirdPurchaseReadPassBinding) {
        val context = binding.root.context
        binding.tvName.setTextColor(
            context.getColor(if (adapter.showBadge) R.color.white else R.color.white_80)
        )
        binding.ivIconDarkMask.visibility = if (adapter.showBadge) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val payMethod = item.data as PayMethod? ?: return

        binding.root.setOnClickListener(PayMethodClickListener(adapter, payMethod, 2))
        binding.tvSubTitle.text = payMethod.subTitle
        binding.tvSubTitle.visibility = if (payMethod.subTitle.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Unlike the other two rows, the promo background comes from r_2 with context and adapter,
        // not from PurchaseBackgroundStyle.
        a_2.b0(binding.tvPromote, r_2(23, context, adapter))
        binding.tvPromote.text =
            context.getString(R.string.readpass_save, payMethod.discountPercent)
        // Visibility is judged on the raw discountPercent, not the formatted text, so an empty
        // discount hides the label even though readpass_save alone would still give text.
        binding.tvPromote.visibility = if (payMethod.discountPercent.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.ivSelect.setImageResource(
            if (adapter.selectedPayMethod == payMethod) {
                R.mipmap.ic_purchase_selected
            } else {
                R.mipmap.ic_purchase_unselected
            }
        )

        binding.tvName.text = payMethod.name

        Glide.with(binding.ivIcon)
            .load(payMethod.icon)
            .K_3(
                RequestOptions()
                    .u(R.mipmap.ic_pay_default_icon)
            )
            .E(
                z_2(
                    DensityUtils.dpToPx(5.0f).toInt()
                )
            )
            .i(n_2.a)
            .O(binding.ivIcon)
    }

    /**
     * Every mode, More included, returns true.
     */
    override fun hasDivider(): Boolean {
        return true
    }
}
