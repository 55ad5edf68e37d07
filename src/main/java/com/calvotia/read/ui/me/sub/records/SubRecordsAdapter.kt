/*
 * Binds purchase records into two row styles: records with viewType 2 show a purchase row, and
 * those with viewType 4 show an empty-state layout. The styles are registered in init, and the
 * base adapter picks one per item through isItemView. A purchase row shows the title, the
 * formatted paid time, an optional change-type label and a price built from cents plus a
 * billing-period suffix.
 */
package com.calvotia.read.ui.me.sub.records

import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.calvotia.common.view.adapter.RViewAdapter
import com.calvotia.common.view.adapter.RViewHolder
import com.calvotia.common.view.adapter.RViewItem
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterSubRecordsBinding
import com.calvotia.read.model.PurchaseRecords
import com.calvotia.read.model.formatTime
import com.calvotia.read.ui.common.buildSpannableString
import com.calvotia.read.ui.common.toDp
import com.calvotia.read.ui.common.widget.withBackground
import java.text.DecimalFormat

class SubRecordsAdapter(records: ArrayList<PurchaseRecords>) :
    RViewAdapter<PurchaseRecords>(records) {

    /**
     * Both styles must be registered before any row is bound; a record whose viewType is neither 2
     * nor 4 matches neither style here.
     */
    init {
        addItemStyles(SubRecordsViewHolder())
        addItemStyles(EmptyViewHolder())
    }

    inner class SubRecordsViewHolder : RViewItem<PurchaseRecords> {
        override fun getItemLayout(): Int = R.layout.adapter_sub_records

        override fun isItemView(entity: PurchaseRecords?, position: Int): Boolean {
            return entity != null && entity.viewType == 2
        }

        override fun openClick(): Boolean = false

        override fun convert(holder: RViewHolder?, entity: PurchaseRecords, position: Int) {
            // The !! throws if holder is null; the binding is created from the item view on every
            // bind.
            val binding = AdapterSubRecordsBinding.bind(holder!!.itemView)
            binding.tvSubRecordsName.text = entity.title
            binding.tvSubRecordsTime.text = formatTime(entity.paidAtIso)
            // changeType 1 and 2 show the label with the purchase or auto-renewal string; any
            // other value hides it and clears its text.
            binding.tvSubRecordsLabel.visibility = if (entity.changeType == 1 || entity.changeType == 2) View.VISIBLE else View.GONE
            binding.tvSubRecordsLabel.text = when (entity.changeType) {
                1 -> binding.tvSubRecordsLabel.resources.getString(R.string.pay_purchase_button)
                2 -> binding.tvSubRecordsLabel.resources.getString(R.string.auto_renewal_tag)
                else -> ""
            }
            binding.tvSubRecordsLabel.withBackground {
                color(Color.parseColor("#1AFE12A4"))
                allRadius(4f.toDp())
            }
            // price is in hundredths: 499 becomes 4.99 and 5 becomes 0.05, because the pattern
            // keeps two decimals and at least one integer digit.
            val decFormat = DecimalFormat("#0.00").format(entity.price / 100.0)
            val ratePrice = "$$decFormat"
            // periodType 1 to 4 appends a slash and the weekly, monthly, quarterly or yearly word,
            // so 2 gives $4.99/ followed by the monthly string; any other value gives no suffix.
            val suffix = when (entity.periodType) {
                1 -> "/${binding.tvSubRecordsPrice.resources.getString(R.string.period_weekly_lowercase)}"
                2 -> "/${binding.tvSubRecordsPrice.resources.getString(R.string.period_monthly_lowercase)}"
                3 -> "/${binding.tvSubRecordsPrice.resources.getString(R.string.period_quarter_lowercase)}"
                4 -> "/${binding.tvSubRecordsPrice.resources.getString(R.string.period_yearly_lowercase)}"
                else -> ""
            }
            // The total tips and the divider show only at the adapter's last position, and
            // itemCount counts every item, including empty-style rows.
            binding.tvSubRecordsTotalTips.visibility = if (position != itemCount - 1) View.GONE else View.VISIBLE
            binding.viewDivider.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
            // With no suffix the bare price gets a space on each side, for example " $4.99 ".
            val showValue = if (suffix.isEmpty()) " $ratePrice " else ratePrice + suffix
            // buildSpannableString receives the full text, a 1.3f factor, the semi-bold font and
            // the bare price, and builds the styled text from them.
            binding.tvSubRecordsPrice.text = buildSpannableString(
                showValue,
                1.3f,
                ResourcesCompat.getFont(binding.tvSubRecordsPrice.context, com.calvotia.common.R.font.poppins_semi_bold),
                ratePrice
            )
        }
    }

    inner class EmptyViewHolder : RViewItem<PurchaseRecords> {
        override fun getItemLayout(): Int {
            return R.layout.adapter_item_empty
        }

        override fun isItemView(entity: PurchaseRecords?, position: Int): Boolean {
            return entity != null && entity.viewType == 4
        }

        override fun openClick(): Boolean {
            return false
        }

        /**
         * Nothing is bound, so the empty layout is shown as inflated.
         */
        override fun convert(holder: RViewHolder?, entity: PurchaseRecords?, position: Int) {

        }

    }
}
