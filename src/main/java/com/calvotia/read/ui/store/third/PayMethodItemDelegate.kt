/*
 * Binds one kind of payment-method row, chosen by kind, by matching the item type, picking the
 * layout and filling the view binding. The coin pack, in-app purchase and read pass rows share one
 * pattern: they set the name colour and dark mask from adapter.darkMode, install a tap handler
 * that calls adapter.selectMethod and then onMethodSelected, and draw the selection icon by
 * comparing with adapter.selectedMethod. The read pass row also builds its promote tag text from
 * discount fields. The "more" row only colours its text and calls onCloseAction when tapped.
 */
package com.calvotia.read.ui.store.third

import ui.click.ItemDelegate
import ui.click.ItemHolder
import android.support.v4.media.session.a_2
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterThirdPurchaseCoinPackBinding
import com.calvotia.read.databinding.AdapterThirdPurchaseIapBinding
import com.calvotia.read.databinding.AdapterThirdPurchaseMoreBinding
import com.calvotia.read.databinding.AdapterThirdPurchaseReadPassBinding
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.PayMethodAdapterItem
import com.calvotia.read.model.PayMethodAdapterType
import com.calvotia.read.model.isSpecialGateway
import app.util.DensityUtils
// kind: 0 coin pack, 1 in-app purchase, 2 "more" entry, otherwise read pass
class PayMethodItemDelegate(
    val adapter: PayMethodAdapter,
    val kind: Int,
) : ItemDelegate {
    /**
     * The cast runs before the type check, so data that is not a PayMethodAdapterItem<PayMethod> throws
     * instead of returning false. Each kind accepts exactly one PayMethodAdapterType.
     */
    override fun matches(data: Any?): Boolean {
        return when (kind) {
            0 -> {
                data as PayMethodAdapterItem<PayMethod>
                data.type == PayMethodAdapterType.CoinPack
            }
            1 -> {
                data as PayMethodAdapterItem<PayMethod>
                data.type == PayMethodAdapterType.Iap
            }
            2 -> {
                data as PayMethodAdapterItem<PayMethod>
                data.type == PayMethodAdapterType.More
            }
            else -> {
                data as PayMethodAdapterItem<PayMethod>
                data.type == PayMethodAdapterType.ReadPass
            }
        }
    }

    /**
     * Uses the same kind mapping as matches, so any kind other than 0, 1 or 2 (say 7) gets the
     * read pass layout.
     */
    override fun getLayoutRes(): Int {
        return when (kind) {
            0 -> R.layout.adapter_third_purchase_coin_pack
            1 -> R.layout.adapter_third_purchase_iap
            2 -> R.layout.adapter_third_purchase_more
            else -> R.layout.adapter_third_purchase_read_pass
        }
    }

    /**
     * Every branch returns true, so rows of each kind report themselves clickable.
     */
    override fun isItemClickable(): Boolean {
        return when (kind) {
            0 -> true
            1 -> true
            2 -> true
            else -> true
        }
    }

    /**
     * The cast to PayMethodAdapterItem<PayMethod> checks only the outer class at runtime. The
     * later data.data as PayMethod? is the check that throws if the payload has another type.
     */
    override fun bindItem(holder: ItemHolder, data: Any?, position: Int) {
        when (kind) {
            0 -> {
                data as PayMethodAdapterItem<PayMethod>
                // Binding to the recycled item view assumes it was inflated from the coin pack
                // layout that getLayoutRes returns for kind 0.
                val itemView = AdapterThirdPurchaseCoinPackBinding.bind(holder.itemView)
                itemView.apply {
                    val context = root.context
                    // darkMode is a constructor val on the adapter, so switching theme needs a new
                    // adapter instance, not a rebind.
                    tvName.setTextColor(context.getColor(if (adapter.darkMode) R.color.color_e6e6e6 else R.color.color_333))
                    // These two lines run even when data.data is null. Everything inside the let
                    // below runs only for a non-null PayMethod. Otherwise the listener, texts,
                    // selection icon and image keep whatever the view already held.
                    ivIconDarkMask.visibility = if (adapter.darkMode) View.VISIBLE else View.GONE
                    (data.data as PayMethod?)?.let { method ->
                        root.setOnClickListener { adapter.selectMethod(method); adapter.onMethodSelected(method) }
                        tvSubTitle.text = method.subTitle
                        // The text is assigned before the visibility check, so an empty subtitle
                        // sets an empty, hidden view.
                        tvSubTitle.visibility = if (method.subTitle.isEmpty()) View.GONE else View.VISIBLE
                        // The style object gets this row's kind, which is 0 here.
                        a_2.a0(tvPromote, PromoteBackgroundStyle(adapter, 0))
                        tvPromote.text = method.presentPercent
                        // The coin pack row shows presentPercent as it is. The read pass row
                        // instead wraps its value in a string resource.
                        tvPromote.visibility = if (method.presentPercent.isEmpty()) View.GONE else View.VISIBLE
                        // Compared with ==, so the tapped row and any row whose PayMethod equals
                        // it show the selected icon. The tap handler above calls selectMethod
                        // before onMethodSelected, which rebinds the rows before the callback
                        // runs.
                        ivSelect.setImageResource(if (adapter.selectedMethod == method) R.drawable.icon_pay_method_selected else R.drawable.icon_pay_method_unselect)
                        tvName.text = method.name
                        // The 5 dp radius is converted to pixels and truncated by toInt. The
                        // placeholder shows until the image loads, and DiskCacheStrategy.ALL keeps
                        // both the source and the transformed image on disk.
                        Glide.with(ivIcon).load(method.icon).placeholder(R.drawable.bg_placeholder)
                            .transform(
                                RoundedCorners(DensityUtils.dp(5f).toInt())
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIcon)
                    }
                }
            }
            // Bound the same way as the coin pack row. Only the binding class and the kind passed
            // to PromoteBackgroundStyle differ.
            1 -> {
                data as PayMethodAdapterItem<PayMethod>
                val itemView = AdapterThirdPurchaseIapBinding.bind(holder.itemView)
                itemView.apply {
                    val context = root.context
                    tvName.setTextColor(context.getColor(if (adapter.darkMode) R.color.color_e6e6e6 else R.color.color_333))
                    ivIconDarkMask.visibility = if (adapter.darkMode) View.VISIBLE else View.GONE
                    (data.data as PayMethod?)?.let { method ->
                        root.setOnClickListener { adapter.selectMethod(method); adapter.onMethodSelected(method) }
                        tvSubTitle.text = method.subTitle
                        tvSubTitle.visibility = if (method.subTitle.isEmpty()) View.GONE else View.VISIBLE
                        a_2.a0(tvPromote, PromoteBackgroundStyle(adapter, 1))
                        tvPromote.text = method.presentPercent
                        tvPromote.visibility = if (method.presentPercent.isEmpty()) View.GONE else View.VISIBLE
                        ivSelect.setImageResource(if (adapter.selectedMethod == method) R.drawable.icon_pay_method_selected else R.drawable.icon_pay_method_unselect)
                        tvName.text = method.name
                        Glide.with(ivIcon).load(method.icon).placeholder(R.drawable.bg_placeholder)
                            .transform(
                                RoundedCorners(DensityUtils.dp(5f).toInt())
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIcon)
                    }
                }
            }
            // The payload is cast but never read, and a tap calls onCloseAction instead of
            // changing the selection.
            2 -> {
                data as PayMethodAdapterItem<PayMethod>
                val itemView = AdapterThirdPurchaseMoreBinding.bind(holder.itemView)
                itemView.apply {
                    val context = tvMore.context
                    // The dark theme uses white_90 and the light theme uses plain white, unlike
                    // the name colours of the other rows.
                    tvMore.setTextColor(context.getColor(if (adapter.darkMode) R.color.white_90 else R.color.white))
                    root.setOnClickListener { adapter.onCloseAction() }
                }
            }
            else -> {
                // Matches the coin pack binding except for the promote tag text.
                data as PayMethodAdapterItem<PayMethod>
                val itemView = AdapterThirdPurchaseReadPassBinding.bind(holder.itemView)
                itemView.apply {
                    val context = root.context
                    tvName.setTextColor(context.getColor(if (adapter.darkMode) R.color.color_e6e6e6 else R.color.color_333))
                    ivIconDarkMask.visibility = if (adapter.darkMode) View.VISIBLE else View.GONE
                    (data.data as PayMethod?)?.let { method ->
                        root.setOnClickListener { adapter.selectMethod(method); adapter.onMethodSelected(method) }
                        tvSubTitle.text = method.subTitle
                        tvSubTitle.visibility = if (method.subTitle.isEmpty()) View.GONE else View.VISIBLE
                        // Kind 3 is passed here whatever this delegate's own kind is, since this
                        // branch covers every other kind value.
                        a_2.a0(tvPromote, PromoteBackgroundStyle(adapter, 3))
                        // Prefer the non-blank difference percent, then the discount percent; nothing for special gateways.
                        val presentPercent =
                            if (method.isSpecialGateway()) {
                                ""
                            } else {
                                // For example, difference "20%" gives "20%". A blank difference "
                                // " with discount "15%" gives "15%". Both null gives "". A special
                                // gateway gives "" whatever the percents hold.
                                method.discountDifferencePercent.takeIf { differenceText ->
                                    differenceText.isNullOrBlank().not()
                                } ?: method.discountPercent ?: ""
                            }
                        // A non-empty value such as "15%" is formatted into read_pass_save_tag. An
                        // empty one leaves the tag text "", and the next line hides it.
                        tvPromote.text = presentPercent.takeIf { it.isNotEmpty() }?.let { context.getString(R.string.read_pass_save_tag, it) } ?: ""
                        tvPromote.visibility = if (presentPercent.isEmpty()) View.GONE else View.VISIBLE
                        ivSelect.setImageResource(if (adapter.selectedMethod == method) R.drawable.icon_pay_method_selected else R.drawable.icon_pay_method_unselect)
                        tvName.text = method.name
                        Glide.with(ivIcon).load(method.icon).placeholder(R.drawable.bg_placeholder)
                            .transform(
                                RoundedCorners(DensityUtils.dp(5f).toInt())
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIcon)
                    }
                }
            }
        }
    }
}
